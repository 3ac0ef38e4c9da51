/*
 * Renders the app's first screen outside the test suite. It starts MainActivity through AppTest
 * and prints every visible, non-empty text in view-tree order. It then lays the decor view out at
 * 480 by 800 pixels and writes it as a PNG. NATIVE graphics mode makes the canvas draw real pixels
 * into the bitmap.
 */
package com.valvato.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start in its host (not a test: run by the README's start command only). Starts the backend stand-in,
 * opens MainActivity as the launcher does, prints the texts the screen shows and saves it as target/screens/main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        View screen = startMain().getWindow().getDecorView();
        print(screen);
        // Exact measure specs fix the size regardless of the emulated display, so the layout and
        // the bitmap agree.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: target/screens/main.png");
    }

    /**
     * Depth-first walk that skips a hidden view together with its whole subtree.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
