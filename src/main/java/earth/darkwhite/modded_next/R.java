package earth.darkwhite.modded_next;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black = 0x7f050002;

    public static final int ic_launcher_background = 0x7f050012;

    public static final int purple_200 = 0x7f050015;

    public static final int purple_500 = 0x7f050016;

    public static final int purple_700 = 0x7f050017;

    public static final int teal_200 = 0x7f050018;

    public static final int teal_700 = 0x7f050019;

    public static final int white = 0x7f05001c;
  }

  public static final class drawable {
    private drawable() {}

    public static final int download_box = 0x7f070017;

    public static final int download_box_filled = 0x7f070018;

    public static final int error_outline = 0x7f070019;

    public static final int ic_launcher_background = 0x7f07001d;

    public static final int ic_launcher_foreground = 0x7f07001e;

    public static final int more_vert = 0x7f07001f;

    public static final int round_star = 0x7f07002c;

    public static final int round_widgets = 0x7f07002d;

    public static final int schedule = 0x7f07002e;

    public static final int search = 0x7f07002f;

    public static final int search_off = 0x7f070030;

    public static final int watch_later = 0x7f070031;

    public static final int widgets_outline = 0x7f070032;

    public static final int wifi = 0x7f070033;

    public static final int wifi_off = 0x7f070034;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0b0000;

    public static final int ic_launcher_foreground = 0x7f0b0001;

    public static final int ic_launcher_round = 0x7f0b0002;
  }

  public static final class raw {
    private raw() {}

    public static final int loading = 0x7f0c0001;
  }

  public static final class string {
    private string() {}

    public static final int admob_app_id = 0x7f0d0000;

    public static final int admob_interstitial_id = 0x7f0d0001;

    public static final int back = 0x7f0d0002;

    public static final int app_description = 0x7f0d0003;

    public static final int app_name = 0x7f0d0004;

    public static final int app_size = 0x7f0d0005;

    public static final int cancel_search = 0x7f0d0006;

    public static final int category = 0x7f0d0007;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f0d000b;

    public static final int contact_email = 0x7f0d001e;

    public static final int date = 0x7f0d0020;

    public static final int default_web_client_id = 0x7f0d0029;

    public static final int download_manager_failed = 0x7f0d002c;

    public static final int download_started = 0x7f0d002d;

    public static final int downloads = 0x7f0d002e;

    public static final int expand = 0x7f0d0030;

    public static final int faq = 0x7f0d0035;

    public static final int faq_install_apk_file = 0x7f0d0036;

    public static final int faq_install_apk_file_desc = 0x7f0d0037;

    public static final int faq_install_both_version = 0x7f0d0038;

    public static final int faq_install_both_version_desc = 0x7f0d0039;

    public static final int firebase_database_url = 0x7f0d003a;

    public static final int game_description = 0x7f0d003b;

    public static final int gcm_defaultSenderId = 0x7f0d003c;

    public static final int google_api_key = 0x7f0d003d;

    public static final int google_app_id = 0x7f0d003e;

    public static final int google_crash_reporting_api_key = 0x7f0d003f;

    public static final int google_storage_bucket = 0x7f0d0040;

    public static final int internet = 0x7f0d0043;

    public static final int is_mod = 0x7f0d0044;

    public static final int is_new = 0x7f0d0045;

    public static final int is_not_mod = 0x7f0d0046;

    public static final int is_not_new = 0x7f0d0047;

    public static final int mod_description = 0x7f0d0048;

    public static final int more_options = 0x7f0d0049;

    public static final int not_required = 0x7f0d004e;

    public static final int permission_denied_cannot_download = 0x7f0d0059;

    public static final int project_id = 0x7f0d005a;

    public static final int rate_app = 0x7f0d005d;

    public static final int rating = 0x7f0d005e;

    public static final int request_app = 0x7f0d005f;

    public static final int request_title = 0x7f0d0060;

    public static final int required = 0x7f0d0061;

    public static final int scroll_to_top = 0x7f0d0069;

    public static final int search_app = 0x7f0d006b;

    public static final int search_placeholder = 0x7f0d006c;

    public static final int share_app = 0x7f0d006e;
  }

  public static final class style {
    private style() {}

    public static final int Theme_Modded = 0x7f0e0009;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f100000;

    public static final int data_extraction_rules = 0x7f100001;
  }
}
