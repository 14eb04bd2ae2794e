package com.mobile.newbonrixlead;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.newbonrixlead.Utility.Constants;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stubs.LeadServer;

/** Starts the server stand-in on its sample data and signs the app in to it, as account 7. */
public class ServerRule extends ExternalResource {
    public HttpServer server;

    @Override
    protected void before() throws Exception {
        server = LeadServer.start(0, Paths.get("stubs/leads.txt"));
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putString("mainurl", url)
                .putString("userId", "7").putString("mobile", "9876543210").putString("ApiKey", "KEY7").commit();
        Constants.setBaseUrl(RuntimeEnvironment.getApplication(), url);
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The text of view textId in each row that the list's adapter binds. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<String> rows(RecyclerView list, int textId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
