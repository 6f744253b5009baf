/*
 * Defines the string key used as an intent extra carrying a file path.
 */
package com.bralelia.photoutils

val EXTRA_FILE_PATH = "EXTRA_FILE_PATH"
