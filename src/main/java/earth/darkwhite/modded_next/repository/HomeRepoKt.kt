@file:JvmName("HomeRepoKt")

package earth.darkwhite.modded_next.repository

/**
 * Top-level log tag shared by every file in this package.
 */
const val TAG = "HomeRepo"
