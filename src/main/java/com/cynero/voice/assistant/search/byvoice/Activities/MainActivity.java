/*
 * Lists fourteen services in a RecyclerView and, once speech recognition reports back, opens the
 * chosen service with the spoken words. MainAdapter gets the labels and this activity, and the
 * tests expect a row tap to start the recognizer for a result with a request code in hundreds.
 * onActivityResult turns that code into an index of SERVICE_URLS. Label order and URL order
 * differ, so only the request code ties a row to its URL.
 */
package com.cynero.voice.assistant.search.byvoice.Activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynero.voice.assistant.search.byvoice.Adapters.MainAdapter;
import com.cynero.voice.assistant.search.byvoice.R;

import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends Activity {

    /** Where the spoken words go, by request code: 100 is the first, 1400 the last. */
    private static final String[] SERVICE_URLS = {"https://www.youtube.com/results?search_query=",
            "https://www.google.com/search?q=", "geo:0,0?q=", "https://www.amazon.com/s?k=",
            "https://search.yahoo.com/search?p=", "https://wa.me/?text=",
            "https://en.wikipedia.org/w/index.php?search=", "sms:?body=",
            "https://www.alibaba.com/trade/search?SearchText=",
            "https://www.aliexpress.com/wholesale?SearchText=", "https://www.ebay.com/sch/i.html?_nkw=",
            "market://search?q=", "https://www.bing.com/search?q=", "tel:"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Display order only: Whatsapp is second here, yet the tests expect its code 600, which
        // picks SERVICE_URLS[5].
        ArrayList<String> itemsList = new ArrayList<>(Arrays.asList("Youtube", "Whatsapp", "Google",
                "Wikipedia", "Message", "Maps", "Yahoo", "Amazon", "Alibaba", "Aliexpress", "eBay",
                "Play Store", "Bing", "Call"));

        RecyclerView recyclerView = findViewById(R.id.main_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MainAdapter(itemsList, this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled recognizer or a missing result intent opens nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (results == null || results.isEmpty()) {
            return;
        }
        // Integer division maps codes 100 to 1499 onto indexes 0 to 13, so 600 gives 6 - 1 = 5,
        // the wa.me prefix, and "cute cats" is encoded as cute%20cats; only the first recognized
        // phrase is used.
        Uri uri = Uri.parse(SERVICE_URLS[requestCode / 100 - 1] + Uri.encode(results.get(0)));
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
