// Stand-in for Unity's player activity: one plain view stands for the game's view.
package com.elveza.gcxq.mi;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View player = new View(this);
        player.setBackgroundColor(Color.DKGRAY);
        setContentView(player);
    }
}
