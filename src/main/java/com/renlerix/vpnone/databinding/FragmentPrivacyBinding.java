/*
 * Binds the fragment_privacy layout: a LinearLayout root holding an agree button, a back icon and
 * a content text. bind checks btn_agree, iv_back and tv_content in that order and throws on the
 * first one missing. inflate builds the tree before calling bind.
 */
package com.renlerix.vpnone.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.oproxy.intool.R;

/**
 * View binding for the fragment_privacy layout.
 */
public final class FragmentPrivacyBinding implements ViewBinding {

    public final AppCompatButton btnAgree;

    public final ImageView ivBack;

    public final LinearLayout root;

    public final TextView tvContent;

    public FragmentPrivacyBinding(LinearLayout root, AppCompatButton btnAgree, ImageView ivBack, TextView tvContent) {
        this.root = root;
        this.btnAgree = btnAgree;
        this.ivBack = ivBack;
        this.tvContent = tvContent;
    }

    public static FragmentPrivacyBinding bind(View view) {
        // id is updated before each lookup, so the exception names the view that failed. With
        // btn_agree present but iv_back absent, the message names iv_back's resource and
        // tv_content is never searched.
        int id = R.id.btn_agree;
        AppCompatButton btnAgree = (AppCompatButton) view.findViewById(id);
        if (btnAgree != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) view.findViewById(id);
            if (ivBack != null) {
                id = R.id.tv_content;
                TextView tvContent = (TextView) view.findViewById(id);
                if (tvContent != null) {
                    // The root view must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    return new FragmentPrivacyBinding((LinearLayout) view, btnAgree, ivBack, tvContent);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentPrivacyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.root;
    }

    public static FragmentPrivacyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent gives the root its layout params. addView runs only when asked, so the root
        // is never added twice.
        View inflate = layoutInflater.inflate(R.layout.fragment_privacy, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
