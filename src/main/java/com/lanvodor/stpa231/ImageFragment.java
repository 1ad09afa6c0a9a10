/*
 * Fragment showing one drawable. The drawable's resource id travels in the fragment arguments, so
 * Android can recreate the fragment and still know which image to show.
 */
package com.lanvodor.stpa231;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.naturwllpapersin.phone.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ImageFragment extends Fragment {

    private static final String ARG_DRAWABLE = "drawable";

    @BindView(R.id.iv_image)
    ImageView ivImage;

    /**
     * Use this factory rather than the constructor, because onCreateView reads the argument set
     * here.
     */
    public static ImageFragment newInstance(int drawableRes) {
        final ImageFragment fragment = new ImageFragment();
        final Bundle args = new Bundle();
        args.putInt(ARG_DRAWABLE, drawableRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_image, container, false);
        // ivImage stays null until this binding runs, so it must come before setImageResource.
        ButterKnife.bind(this, view);
        ivImage.setImageResource(getArguments().getInt(ARG_DRAWABLE));
        return view;
    }
}
