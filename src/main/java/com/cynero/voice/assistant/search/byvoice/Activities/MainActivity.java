package com.cynero.voice.assistant.search.byvoice.Activities;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynero.voice.assistant.search.byvoice.Adapters.MainAdapter;
import com.cynero.voice.assistant.search.byvoice.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The main screen: one row a service, in the order of MainAdapter's icon list.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ArrayList<String> itemsList = new ArrayList<>(Arrays.asList("Youtube", "Whatsapp", "Google",
                "Wikipedia", "Message", "Maps", "Yahoo", "Amazon", "Alibaba", "Aliexpress", "eBay",
                "Play Store", "Bing", "Call"));

        RecyclerView recyclerView = findViewById(R.id.main_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MainAdapter(itemsList, this));
    }
}
