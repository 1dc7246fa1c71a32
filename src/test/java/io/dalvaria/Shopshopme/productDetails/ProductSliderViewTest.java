/*
 * Checks ProductSliderView's image loading against a local socket server that fails every request.
 * failingServer runs an accept loop on its own thread, records the first byte of each connection
 * and answers with an empty 404. The loop ends when the test's try-with-resources closes the
 * socket and accept throws. The slider's load listener collects each onEnd result, and the test
 * waits until a failure has been reported and two connections have arrived.
 */
package io.dalvaria.Shopshopme.productDetails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.dalvaria.Shopshopme.TestHost;

public class ProductSliderViewTest extends TestHost {

    /** An image server that fails every request, keeping the first byte each connection sent. */
    private static List<Integer> failingServer(ServerSocket server) {
        // CopyOnWriteArrayList, because the server thread writes while the test thread reads.
        List<Integer> firstBytes = new CopyOnWriteArrayList<>();
        new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept(); OutputStream out = socket.getOutputStream()) {
                    // read returns one byte, or -1 if the client closes without sending anything.
                    firstBytes.add(socket.getInputStream().read());
                    out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                            .getBytes(StandardCharsets.US_ASCII));
                } catch (IOException closed) {
                    return;
                }
            }
        }).start();
        return firstBytes;
    }

    @Test
    public void aFailedImageIsRetriedOverHttpsAndReportedToTheSlider() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"))) {
            List<Integer> firstBytes = failingServer(server);
            List<Boolean> ends = new CopyOnWriteArrayList<>();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            ProductSliderView slide = new ProductSliderView(activity);
            slide.image("http://127.0.0.1:" + server.getLocalPort() + "/image.png");
            slide.setOnImageLoadListener(new BaseSliderView.ImageLoadListener() {
                public void onStart(BaseSliderView target) {
                }

                public void onEnd(boolean result, BaseSliderView target) {
                    ends.add(result);
                }
            });
            activity.setContentView(slide.getView());
            // Picasso batches its results on a delay: the clock moves on as the test waits.
            waitUntil("the https retry to fail", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return ends.contains(false) && firstBytes.size() >= 2;
            });
            // The first request is plain HTTP, so its first byte is the G of GET.
            assertEquals('G', (int) firstBytes.get(0));
            // The retry reaches the same host and port with a TLS handshake (record type 22).
            assertEquals(22, (int) firstBytes.get(1));
        }
    }
}
