package ahd.com.yqb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import ahd.com.yqb.activities.*;
import ahd.com.yqb.fragments.*;
import stub.backend.User;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GoldShotScratchTest {
    static void shot(Activity a, String name) throws Exception {
        View w = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888);
        w.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/goldshot_" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void shots() throws Exception {
        User u = GoldSupport.startUser();
        u.addGold("答题", 1234); u.lockGold(50, "2030-01-01 08:00"); u.tradePassword = "123456";
        GoldSupport.tradeAccount(u, 5, 1, "中国银行", "6222020000000005");
        GoldSupport.tradeAccount(u, 6, 3, "张三", "wx_zs");
        ahd.com.yqb.fragments.TreasureFragmentTest.Host h = Robolectric.buildActivity(ahd.com.yqb.fragments.TreasureFragmentTest.Host.class).setup().get();
        TreasureFragment f = new TreasureFragment();
        h.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        GoldSupport.settle(); shot(h, "treasure");
        TreasureFragment.isGoldDetail = true;
        Activity m = Robolectric.buildActivity(MoneyDetailActivity.class).setup().get(); GoldSupport.settle(); GoldSupport.settle(); shot(m, "detail");
        Activity w = Robolectric.buildActivity(WithdrawCashActivity.class).setup().get(); GoldSupport.settle(); shot(w, "withdraw");
        Activity ad = Robolectric.buildActivity(AddAccountActivity.class).setup().get(); shot(ad, "add");
        Activity ma = Robolectric.buildActivity(ManageAccountActivity.class).setup().get(); GoldSupport.settle(); shot(ma, "manage");
        Activity l = Robolectric.buildActivity(LoginActivity.class).setup().get(); shot(l, "login");
        Activity s = Robolectric.buildActivity(SettingCodeActivity.class).setup().get(); shot(s, "code");
        Activity as = Robolectric.buildActivity(AccountSettingActivity.class).setup().get(); shot(as, "setting");
    }
}
