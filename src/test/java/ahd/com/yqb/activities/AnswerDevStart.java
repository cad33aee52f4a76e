package ahd.com.yqb.activities;

import android.os.Environment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import ahd.com.yqb.TestSupport;
import ahd.com.yqb.models.LoginUser;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** TEMPORARY (answer helper, until TestSupport.startApp exists): registers and writes the user file. */
final class AnswerDevStart {
    static void startApp() {
        try {
            String url = TestSupport.server().url() + "/register";
            String body = new OkHttpClient().newCall(new Request.Builder().url(url)
                    .post(new FormBody.Builder().add("device_code", "dev-answer").build()).build()).execute().body().string();
            JsonObject r = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result");
            App app = (App) RuntimeEnvironment.getApplication();
            File f = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/yqb/user.txt");
            f.getParentFile().mkdirs();
            try (ObjectOutputStream o = new ObjectOutputStream(new FileOutputStream(f))) {
                o.writeObject(new LoginUser(r.get("account").getAsString(), "", "", r.get("id").getAsInt(), ""));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
