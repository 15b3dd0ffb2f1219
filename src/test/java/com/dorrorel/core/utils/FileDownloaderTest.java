package com.dorrorel.core.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;

import static org.junit.Assert.assertEquals;

/** Downloading a file by its address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileDownloaderTest {

    @Test
    public void anEncryptedSchemeFileUrlIsFetchedOverTls() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            server.setSoTimeout(5000);
            FileDownloader.INSTANCE.downloadFile("https://127.0.0.1:" + server.getLocalPort() + "/sv/clip.mp4");
            try (Socket client = server.accept(); InputStream in = client.getInputStream()) {
                // a TLS connection opens with a handshake record (0x16); plain HTTP would start with "GET"
                assertEquals(0x16, in.read());
            } finally {
                FileDownloader.INSTANCE.stopFileDownload();
            }
        }
    }
}
