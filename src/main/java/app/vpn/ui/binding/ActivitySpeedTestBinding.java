/*
 * Holds the activity_speed_test layout's toolbar, ad container, four signal icons and four speed
 * text views as fields. inflate creates the tree and passes it to bind, which looks up all ten
 * children by id in one constructor call. getRoot returns the view given to bind.
 */
package app.vpn.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

import com.oproxy.intool.R;

/**
 * View binding for the activity_speed_test layout.
 */
public final class ActivitySpeedTestBinding implements ViewBinding {

    public final View root;

    public final Toolbar toolbar;

    public final FrameLayout adContainer;

    /**
     * Each signal level, from poor to excellent, has its own ImageView field; the binding sets
     * none of them.
     */
    public final ImageView ivSignalPoor;

    public final ImageView ivSignalFair;

    public final ImageView ivSignalGood;

    public final ImageView ivSignalExcellent;

    /**
     * The texts come in download and upload pairs: tvDownload with tvDownloadDetail, and tvUpload
     * with tvUploadDetail.
     */
    public final TextView tvDownload;

    public final TextView tvUpload;

    public final TextView tvDownloadDetail;

    public final TextView tvUploadDetail;

    public ActivitySpeedTestBinding(View root, Toolbar toolbar, FrameLayout adContainer, ImageView ivSignalPoor, ImageView ivSignalFair, ImageView ivSignalGood, ImageView ivSignalExcellent, TextView tvDownload, TextView tvUpload, TextView tvDownloadDetail, TextView tvUploadDetail) {
        this.root = root;
        this.toolbar = toolbar;
        this.adContainer = adContainer;
        this.ivSignalPoor = ivSignalPoor;
        this.ivSignalFair = ivSignalFair;
        this.ivSignalGood = ivSignalGood;
        this.ivSignalExcellent = ivSignalExcellent;
        this.tvDownload = tvDownload;
        this.tvUpload = tvUpload;
        this.tvDownloadDetail = tvDownloadDetail;
        this.tvUploadDetail = tvUploadDetail;
    }

    /**
     * No result is checked. An id missing from the layout leaves that field null instead of
     * failing here, so the null shows up only on first use.
     */
    public static ActivitySpeedTestBinding bind(View view) {
        return new ActivitySpeedTestBinding(view,
                (Toolbar) view.findViewById(R.id.toolbar),
                (FrameLayout) view.findViewById(R.id.ad_container),
                (ImageView) view.findViewById(R.id.iv_signal_poor),
                (ImageView) view.findViewById(R.id.iv_signal_fair),
                (ImageView) view.findViewById(R.id.iv_signal_good),
                (ImageView) view.findViewById(R.id.iv_signal_excellent),
                (TextView) view.findViewById(R.id.tv_download),
                (TextView) view.findViewById(R.id.tv_upload),
                (TextView) view.findViewById(R.id.tv_download_detail),
                (TextView) view.findViewById(R.id.tv_upload_detail));
    }

    public static ActivitySpeedTestBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true needs a non-null viewGroup. The parent is still passed when not
     * attaching, so the root gets layout params from it.
     */
    public static ActivitySpeedTestBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_speed_test, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.root;
    }
}
