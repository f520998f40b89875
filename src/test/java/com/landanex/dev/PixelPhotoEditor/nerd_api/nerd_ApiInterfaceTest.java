/*
 * Calls the stickers-by-category endpoint directly through nerd_ApiClient against a StubServer on
 * the default catalogue, then checks the parsed body: the success status and category 1's two
 * stickers in order.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_api;

import com.landanex.dev.PixelPhotoEditor.R;
import com.landanex.dev.PixelPhotoEditor.nerd_Start;
import com.landanex.dev.PixelPhotoEditor.nerd_reponse.nerd_getStickersByCategoryResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class nerd_ApiInterfaceTest {

    @Test
    public void getStickersByCategoryReturnsTheCategorysStickers() throws Exception {
        StubServer server = nerd_Start.start_server(new File("stubs/catalogue/catalogue.json"));
        try {
            // execute runs the call synchronously on the test thread. body is null for a
            // non-success HTTP code, in which case the assertions below throw.
            nerd_getStickersByCategoryResponse response = nerd_ApiClient.getClient().create(nerd_ApiInterface.class)
                    .getStickersByCategory("1").execute().body();

            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.success), response.getStatus());
            assertEquals(2, response.getStickersModels().size());
            assertEquals("heart_red.png", response.getStickersModels().get(0).getPhoto());
            assertEquals("12", response.getStickersModels().get(1).getId());
        } finally {
            server.stop();
        }
    }
}
