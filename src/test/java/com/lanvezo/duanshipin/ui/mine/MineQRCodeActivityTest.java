package com.lanvezo.duanshipin.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.router.JumpUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineQRCodeActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    /** The card the router opens (attr 3), once the avatar logo is in. */
    static MineQRCodeActivity openCard() {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtil.jumpByAttr(mine, 3);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        return Robolectric.buildActivity(MineQRCodeActivity.class, intent).setup().get();
    }

    static File png(Bitmap bitmap) throws Exception {
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks an image in the scanner's gallery button and returns the screen it opens. */
    static Intent scan(QRCodeSacnActivity scanner, File image) {
        Tap.on(scanner.findViewById(R.id.photos));
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Intent next;
        do next = shadowOf(scanner).getNextStartedActivity(); while (next != null && next.getComponent() == null);
        return next;
    }

    @Test
    public void theCardEncodesTheUserAndScanningItOpensTheirPage() throws Exception {
        TestServer.signIn("13800000001");
        MineQRCodeActivity card = openCard();
        assertEquals("@小翼", ((TextView) card.findViewById(R.id.name)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.qrcode_view)).getDrawable()).getBitmap();
        File image = png(qr);

        Tap.on(card.findViewById(R.id.saoyisao));
        assertTrue(card.isFinishing());
        Intent next = shadowOf(card).getNextStartedActivity();
        QRCodeSacnActivity scanner = Robolectric.buildActivity(QRCodeSacnActivity.class, next).setup().get();
        Intent page = scan(scanner, image);
        assertEquals(PublisherActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("10001", page.getStringExtra("PUBLISHER_ID"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void theCardIsSavedToTheGallery() throws Exception {
        TestServer.signIn("13800000001");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        int before = pictures.exists() ? pictures.list().length : 0;
        MineQRCodeActivity card = openCard();
        Tap.on(card.findViewById(R.id.baocun_xiangce));
        String[] saved = pictures.list();
        assertEquals(before + 1, saved.length);
    }

    @Test
    public void otherTextAndPicturesWithoutACodeStayOnTheScanner() throws Exception {
        QRCodeSacnActivity scanner = Robolectric.buildActivity(QRCodeSacnActivity.class).setup().get();
        Bitmap other = com.uuzuche.lib_zxing.activity.CodeUtils.createImage("https://example.org/x", 300, 300, null);
        assertEquals(null, scan(scanner, png(other)));
        assertTrue(!scanner.isFinishing());

        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFFFFFFFF);
        assertEquals(null, scan(scanner, png(blank)));
        assertEquals("解析失败", ShadowToast.getTextOfLatestToast());
    }
}
