package g.a.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the HTML text view library's image getter (no registry serves it): each image
 * starts empty, is loaded in the background and shown in the text when it arrives; an image that
 * can't be loaded stays empty.
 */
public class c_2 implements Html.ImageGetter {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final TextView textView;

    public c_2(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final LevelListDrawable holder = new LevelListDrawable();
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try (InputStream in = new URL(source).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    return;
                }
                main.post(() -> {
                    holder.addLevel(1, 1, new BitmapDrawable(textView.getResources(), bitmap));
                    holder.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    holder.setLevel(1);
                    textView.setText(textView.getText());
                });
            } catch (Exception ignored) {
                // An image that can't be loaded shows nothing.
            }
        });
        return holder;
    }
}
