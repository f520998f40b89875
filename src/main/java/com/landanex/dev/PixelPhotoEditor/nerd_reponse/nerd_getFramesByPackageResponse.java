package com.landanex.dev.PixelPhotoEditor.nerd_reponse;

/**
 * Response for getFramesByPackage: the same JSON as getnewdata (status, message, AppDetail).
 */
public class nerd_getFramesByPackageResponse extends nerd_getnewdataResponse {
}
