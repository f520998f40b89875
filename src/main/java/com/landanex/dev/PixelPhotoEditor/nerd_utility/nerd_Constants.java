/*
 * Holds app-wide settings: a mutable base URL that nerd_ApiClient reads on every call, the storage
 * permissions to request, a permission request code and HTTP status codes for comparing server
 * answers.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_utility;

import android.Manifest;

public class nerd_Constants {

    /**
     * The server's base URL. It points at this machine; the start and the tests set it to the
     * port of the server stand-in.
     */
    public static String BASE_URL = "http://localhost:8080/";

    /**
     * The storage permissions that the downloads need.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final int REQUEST_CODE_GETPERMISSION = 100;

    public static final int API_RESPONSE200 = 200;
    public static final int API_RESPONSE204 = 204;
    public static final int API_RESPONSE404 = 404;
    public static final int API_RESPONSE406 = 406;
}
