/*
 * Holds static UI content built in code rather than loaded from storage. The FAQ entries are pairs
 * of string resource IDs, which the UI resolves when it shows them, so the text follows the device
 * locale. The sample posts reuse the database model types Post and DownloadUrl and fill every
 * field with literal values, so anything that takes a Post list can use them directly. Both lists
 * are top-level read-only vals, created once and shared by all callers.
 */
package earth.darkwhite.modded_next.data

import androidx.annotation.StringRes
import earth.darkwhite.modded_next.R
import earth.darkwhite.modded_next.database.model.DownloadUrl
import earth.darkwhite.modded_next.database.model.Post

data class FaqData(
    @StringRes val title: Int,
    @StringRes val description: Int
)

/**
 * The list holds two fixed entries, each pairing a question resource with its matching answer
 * resource. Adding an FAQ needs both strings defined in the resources plus a new FaqData here. An
 * unknown resource name fails at compile time, because the R fields are generated from the
 * resources.
 */
val faqDataList = listOf(
    FaqData(R.string.faq_install_apk_file, R.string.faq_install_apk_file_desc),
    FaqData(R.string.faq_install_both_version, R.string.faq_install_both_version_desc)
)

/**
 * Sample posts with fixed values, not read from any database. The title field holds the display
 * title. Rating, downloads, size and date are preformatted strings shown as-is, with no numeric
 * value behind them. The two posts take opposite flag sets: the first is new only, and the
 * second is online and a mod. screenshots lists image addresses, while links holds
 * the download entries, one per post here.
 */
val fakeData = listOf(
    Post(
        title = "Pancake \u2013 The Game",
        isNew = true,
        isOnline = false,
        isMod = false,
        date = "22-Jan",
        rate = "4.5",
        hits = "1.9M",
        size = "100MB",
        category = "Game \u2022 RPG",
        screenshots = listOf(
            "https://images1.androeed.ru/screenshotes/2021/07/25/pancake-the-game-766387.webp",
            "https://images1.androeed.ru/screenshotes/2021/07/25/pancake-the-game-766386.webp",
            "https://images1.androeed.ru/screenshotes/2021/07/25/pancake-the-game-766385.webp",
            "https://images1.androeed.ru/screenshotes/2021/07/25/pancake-the-game-766384.webp"
        ),
        appDesc =
        "Mansion renovation and decoration\n" +
                "This colorful and fun puzzle will be a great everyday entertainment for " +
                "literally every fan of relaxing games. Penny & Flo: Finding a Home for Android " +
                " will delight you with its warm atmosphere, colorful characters, wide scope for design " +
                "and interior solutions, as well as a well-developed storyline filled with secrets and mysteries. " +
                "Here you will meet two girls named Penny and Flo, who are faced with a task that is simply impossible " +
                "at first glance - to restore its former beauty to an abandoned mansion owned by a Hollywood actress.",
        thumbnail = "https://images2.androeed.ru/ico/2022/11/19/penny-flo-home-renovation-ico_en_l--1668869131-0.webp",
        modDesc = "Mod Description",
        links = listOf(
            DownloadUrl(
                name = "dl name",
                url = "https://androeed.store/download/files/28506.php"
            )
        )
    ),
    Post(
        title = "Candy Cave",
        isNew = false,
        isOnline = true,
        isMod = true,
        date = "22-Jan",
        rate = "4.5",
        hits = "1.9M",
        size = "1GB",
        category = "App \u2022 Multimedia",
        screenshots = listOf(
            "https://images2.androeed.ru/screenshotes_en/2022/11/19/penny-flo-home-renovation-mimg--1668869135-1.webp",
            "https://images2.androeed.ru/screenshotes_en/2022/12/17/youtube-mimg-images_en--1.webp.webp",
            "https://images2.androeed.ru/screenshotes_en/2022/11/19/fishdom-mimg--1668875164-0.webp"
        ),
        appDesc =
        "Mansion renovation and decoration\n" +
                "This colorful and fun puzzle will be a great everyday entertainment for " +
                "literally every fan of relaxing games. Penny & Flo: Finding a Home for Android " +
                " will delight you with its warm atmosphere, colorful characters, wide scope for design " +
                "and interior solutions, as well as a well-developed storyline filled with secrets and mysteries. " +
                "Here you will meet two girls named Penny and Flo, who are faced with a task that is simply impossible " +
                "at first glance - to restore its former beauty to an abandoned mansion owned by a Hollywood actress.",
        thumbnail = "https://images2.androeed.ru/ico/2022/11/19/penny-flo-home-renovation-ico_en_l--1668869131-0.webp",
        modDesc = "Mod Description",
        links = listOf(
            DownloadUrl(
                name = "dl name3",
                url = "https://androeed.store/download/files/28513.php"
            ),
        )
    )
)
