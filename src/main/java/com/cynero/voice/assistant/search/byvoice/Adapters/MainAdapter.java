/*
 * Shows a list of service labels in a RecyclerView, gives each row a matching icon, and on a tap
 * starts the system speech recognizer with a request code tied to that label, so the hosting
 * Activity can tell from the result which service the speech was for. Taps update a static counter
 * kept in SplashActivity; on the third one the preloaded interstitial from SplashActivity is shown
 * first, and the voice dialog opens only once that ad is dismissed or fails to show, after which a
 * new ad is requested. Both the ad and the recognizer are started from the context cast to
 * Activity.
 */
package com.cynero.voice.assistant.search.byvoice.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.cynero.voice.assistant.search.byvoice.Activities.SplashActivity;
import com.cynero.voice.assistant.search.byvoice.R;

import java.util.ArrayList;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {

    /**
     * Labels must match the cases in onBindViewHolder and voiceDialogRespectiveIntents exactly,
     * case included ("eBay", "Play Store"), or the row gets no icon and a tap opens nothing.
     */
    private ArrayList<String> itemsList;
    /**
     * Cast to Activity when a tap starts the recognizer or shows the ad, so a non-Activity context
     * throws ClassCastException at click time, not at construction.
     */
    private Context context;

    public MainAdapter(ArrayList<String> itemsList, Context context) {
        this.itemsList = itemsList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.main_view_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mainItemName.setText(itemsList.get(holder.getAdapterPosition()));

        // The icon is picked by exact label; a label with no match leaves the image view
        // untouched.
        if (itemsList.get(holder.getAdapterPosition()).equals("Youtube")) {
            holder.mainItemImage.setImageResource(R.drawable.youtube);
        } else if (itemsList.get(holder.getAdapterPosition()).equals("Whatsapp")) {
            holder.mainItemImage.setImageResource(R.drawable.whatsapp);
        } else if (itemsList.get(holder.getAdapterPosition()).equals("Google")) {
            holder.mainItemImage.setImageResource(R.drawable.google);
        } else if (itemsList.get(holder.getAdapterPosition()).equals("Wikipedia")) {
            holder.mainItemImage.setImageResource(R.drawable.wikipedia);
        } else if (itemsList.get(holder.getAdapterPosition()).equals("Message")) {
            holder.mainItemImage.setImageResource(R.drawable.message);
        } else if (itemsList.get(holder.getAdapterPosition()).equals("Maps")) {
            holder.mainItemImage.setImageResource(R.drawable.maps);
        } else if (itemsList.get(holder.getAdapterPosition()).equals("Yahoo")) {
            holder.mainItemImage.setImageResource(R.drawable.yahoo);
        } else if (itemsList.get(holder.getAdapterPosition()).equals("Amazon")) {
            holder.mainItemImage.setImageResource(R.drawable.amazon);
        } else if (itemsList.get(holder.getAdapterPosition()).equals("Alibaba")) {
            holder.mainItemImage.setImageResource(R.drawable.alibaba);
        } else if (itemsList.get(holder.getAdapterPosition()).equals("Aliexpress")) {
            holder.mainItemImage.setImageResource(R.drawable.aliexpress);
        } else if (itemsList.get(holder.getAdapterPosition()).equals("eBay")) {
            holder.mainItemImage.setImageResource(R.drawable.ebay);
        } else if (itemsList.get(holder.getAdapterPosition()).equals("Play Store")) {
            holder.mainItemImage.setImageResource(R.drawable.playstore);
        } else if (itemsList.get(holder.getAdapterPosition()).equals("Bing")) {
            holder.mainItemImage.setImageResource(R.drawable.bing);
        } else if (itemsList.get(holder.getAdapterPosition()).equals("Call")) {
            holder.mainItemImage.setImageResource(R.drawable.call);
        }

        // The listener reads getAdapterPosition when the click happens, not the position passed to
        // this bind, so it follows the row if items shift.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every third click shows an interstitial before the voice dialog
                if (SplashActivity.adShowCounter != 3) {
                    SplashActivity.adShowCounter += 1;
                }

                // Trace from 0: the first tap makes it 1 and opens the voice dialog, the second
                // makes it 2, the third makes it 3, shows the ad and resets to 0. A counter
                // already at 3 is not raised further and shows the ad at once.
                if (SplashActivity.adShowCounter == 3) {
                    showInterstitialAd(holder.getAdapterPosition());
                    // Reset runs right after the show request, without waiting for the ad to
                    // close.
                    SplashActivity.adShowCounter = 0;
                } else {
                    voiceDialogRespectiveIntents(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    /**
     * The request code comes back to the Activity's onActivityResult together with the recognized
     * text, which is how the result is routed to a service.
     */
    private void openVoiceDialog(int code) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Recognition language is fixed to English regardless of device locale.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");
        ((Activity) context).startActivityForResult(intent, code);
    }

    private void showInterstitialAd(int position) {
        if (SplashActivity.mInterstitialAd != null) {
            SplashActivity.mInterstitialAd.show((Activity) context);

            // The callback is what carries the user on to the voice dialog; without it a shown ad
            // would end the tap there.
            SplashActivity.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // A shown interstitial cannot be shown again, so it is cleared before a new
                    // one is loaded into the same static field.
                    SplashActivity.mInterstitialAd = null;

                    // position was captured when the tap happened, so it still refers to that row.
                    voiceDialogRespectiveIntents(position);

                    SplashActivity.loadInterstitialAd(context);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {

                    // Failure takes the same path as dismissal so the user still reaches the voice
                    // dialog.
                    SplashActivity.mInterstitialAd = null;

                    voiceDialogRespectiveIntents(position);

                    SplashActivity.loadInterstitialAd(context);
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            });
        } else {
            // With no ad loaded the dialog opens at once; the counter was already reset, so the
            // next ad waits for another three taps.
            voiceDialogRespectiveIntents(position);
        }
    }

    /**
     * Request codes go up in steps of 100 in this order: "Youtube" 100, "Google" 200, "Maps" 300,
     * through "Call" 1400; labels outside this list start nothing.
     */
    private void voiceDialogRespectiveIntents(int position) {
        if (itemsList.get(position).equals("Youtube")) {
            openVoiceDialog(100);
        } else if (itemsList.get(position).equals("Google")) {
            openVoiceDialog(200);
        } else if (itemsList.get(position).equals("Maps")) {
            openVoiceDialog(300);
        } else if (itemsList.get(position).equals("Amazon")) {
            openVoiceDialog(400);
        } else if (itemsList.get(position).equals("Yahoo")) {
            openVoiceDialog(500);
        } else if (itemsList.get(position).equals("Whatsapp")) {
            openVoiceDialog(600);
        } else if (itemsList.get(position).equals("Wikipedia")) {
            openVoiceDialog(700);
        } else if (itemsList.get(position).equals("Message")) {
            openVoiceDialog(800);
        } else if (itemsList.get(position).equals("Alibaba")) {
            openVoiceDialog(900);
        } else if (itemsList.get(position).equals("Aliexpress")) {
            openVoiceDialog(1000);
        } else if (itemsList.get(position).equals("eBay")) {
            openVoiceDialog(1100);
        } else if (itemsList.get(position).equals("Play Store")) {
            openVoiceDialog(1200);
        } else if (itemsList.get(position).equals("Bing")) {
            openVoiceDialog(1300);
        } else if (itemsList.get(position).equals("Call")) {
            openVoiceDialog(1400);
        }
    }

    /**
     * Holds the row's image and label views, looked up once per inflated row and reused on each
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mainItemImage;
        TextView mainItemName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mainItemImage = itemView.findViewById(R.id.main_image_view);
            mainItemName = itemView.findViewById(R.id.main_item_name);
        }
    }
}
