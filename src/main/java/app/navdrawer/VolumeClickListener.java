/*
 * Opens VolumeActivity for one volume when its view is tapped, passing the volume id as a string
 * extra.
 */
package app.navdrawer;

import android.content.Intent;
import android.view.View;
import android.wl.paidlib.activity.VolumeActivity;

import app.model.IssueInfo;

public final class VolumeClickListener implements View.OnClickListener {
    private VolumeController controller;
    private IssueInfo volume;

    public VolumeClickListener(VolumeController volumeController, IssueInfo issueInfo) {
        this.volume = issueInfo;
        this.controller = volumeController;
    }

    public final void onClick(View view) {
        // While the controller is in selection mode, a tap opens nothing.
        if (!this.controller.selectionMode) {
            Intent intent = new Intent(this.controller.context, VolumeActivity.class);
            // Concatenating with an empty string turns the id into text, so the extra is always a
            // String.
            intent.putExtra("volume_id", "" + this.volume.id);
            this.controller.context.startActivity(intent);
        }
    }
}
