@file:JvmName("FaqDataKt")

package earth.darkwhite.modded_next.data

import earth.darkwhite.modded_next.R
import earth.darkwhite.modded_next.database.model.DownloadUrl
import earth.darkwhite.modded_next.database.model.Post

/**
 * Each entry pairs a question title with its answer text, both as string resources.
 */
val faqDataList = listOf(
    FaqData(R.string.faq_install_apk_file, R.string.faq_install_apk_file_desc),
    FaqData(R.string.faq_install_both_version, R.string.faq_install_both_version_desc)
)

/**
 * Sample posts with fixed values, not read from any database. The id field holds the display
 * title. Rating, downloads, size and date are preformatted strings shown as-is, with no numeric
 * value behind them. The two posts take opposite flag sets: the first is installed only, and the
 * second is an update and a mod. exampleDownloadUrl lists image addresses, while downloadUrl holds
 * the download entries, one per post here.
 */
val fakeData = listOf(
    Post(
        id = "Pancake \u2013 The Game",
        isInstall = true,
        isUpdate = false,
        isMod = false,
        postDate = "22-Jan",
        displayRating = "4.5",
        displayDownloads = "1.9M",
        displaySize = "100MB",
        category = "Game \u2022 RPG",
        exampleDownloadUrl = listOf(
            "https://images1.androeed.ru/screenshotes/2021/07/25/pancake-the-game-766387.webp",
            "https://images1.androeed.ru/screenshotes/2021/07/25/pancake-the-game-766386.webp",
            "https://images1.androeed.ru/screenshotes/2021/07/25/pancake-the-game-766385.webp",
            "https://images1.androeed.ru/screenshotes/2021/07/25/pancake-the-game-766384.webp"
        ),
        description =
        "Mansion renovation and decoration\n" +
                "This colorful and fun puzzle will be a great everyday entertainment for " +
                "literally every fan of relaxing games. Penny & Flo: Finding a Home for Android " +
                " will delight you with its warm atmosphere, colorful characters, wide scope for design " +
                "and interior solutions, as well as a well-developed storyline filled with secrets and mysteries. " +
                "Here you will meet two girls named Penny and Flo, who are faced with a task that is simply impossible " +
                "at first glance - to restore its former beauty to an abandoned mansion owned by a Hollywood actress.",
        cover = "https://images2.androeed.ru/ico/2022/11/19/penny-flo-home-renovation-ico_en_l--1668869131-0.webp",
        modDescription = "Mod Description",
        downloadUrl = listOf(
            DownloadUrl(
                name = "dl name",
                url = "https://androeed.store/download/files/28506.php"
            )
        )
    ),
    Post(
        id = "Candy Cave",
        isInstall = false,
        isUpdate = true,
        isMod = true,
        postDate = "22-Jan",
        displayRating = "4.5",
        displayDownloads = "1.9M",
        displaySize = "1GB",
        category = "App \u2022 Multimedia",
        exampleDownloadUrl = listOf(
            "https://images2.androeed.ru/screenshotes_en/2022/11/19/penny-flo-home-renovation-mimg--1668869135-1.webp",
            "https://images2.androeed.ru/screenshotes_en/2022/12/17/youtube-mimg-images_en--1.webp.webp",
            "https://images2.androeed.ru/screenshotes_en/2022/11/19/fishdom-mimg--1668875164-0.webp"
        ),
        description =
        "Mansion renovation and decoration\n" +
                "This colorful and fun puzzle will be a great everyday entertainment for " +
                "literally every fan of relaxing games. Penny & Flo: Finding a Home for Android " +
                " will delight you with its warm atmosphere, colorful characters, wide scope for design " +
                "and interior solutions, as well as a well-developed storyline filled with secrets and mysteries. " +
                "Here you will meet two girls named Penny and Flo, who are faced with a task that is simply impossible " +
                "at first glance - to restore its former beauty to an abandoned mansion owned by a Hollywood actress.",
        cover = "https://images2.androeed.ru/ico/2022/11/19/penny-flo-home-renovation-ico_en_l--1668869131-0.webp",
        modDescription = "Mod Description",
        downloadUrl = listOf(
            DownloadUrl(
                name = "dl name3",
                url = "https://androeed.store/download/files/28513.php"
            ),
        )
    )
)
