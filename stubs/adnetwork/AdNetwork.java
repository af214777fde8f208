/*
 * Stand-in for the ad networks' SDKs (AdMob, MoPub, Millennial Media, ...), which are ad services
 * and not rebuilt here. It fills whenever a unit id is set, and its ad is a solid coloured block
 * that shows the network's name.
 */
package adnetwork;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdNetwork {

    private final Context context;
    private final String name;
    private final String unitId;

    public AdNetwork(Context context, String name, String unitId) {
        this.context = context;
        this.name = name;
        this.unitId = unitId;
    }

    public void load(Runnable onLoaded, Runnable onFailed) {
        if (unitId != null && !unitId.isEmpty()) {
            onLoaded.run();
        } else {
            onFailed.run();
        }
    }

    public View getView(Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(name);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(21, 101, 192));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    public void show(Activity activity, Runnable onShown, Runnable onClick, Runnable onClosed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(new AdNetwork(activity, name, unitId).getView(onClick));
        dialog.setOnShowListener(d -> onShown.run());
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
    }
}
