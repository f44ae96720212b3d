/*
 * Declares a `@Puppet` fragment for the Rigger library. It only inflates `fragment_editor_filter`.
 * It also names a container view id and a set of puppet animations.
 */
package com.dalrivio.veeditor.edit.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.jkb.fragment.rigger.annotation.Puppet;
import com.dalrivio.veeditor.R;

@Puppet
public class StickerFragment extends Fragment {

    private ImageView iv, iv_ok;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses attachToRoot false because the fragment machinery adds the returned view to
        // `container` itself.
        return inflater.inflate(R.layout.fragment_editor_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public int getContainerViewId() {
        return R.id.fragment_container;
    }

    /**
     * Returns four animation resource ids: the first two are `board_enter` and `board_exit`, and
     * the last two are 0, meaning no resource.
     */
    public int[] getPuppetAnimations() {
        return new int[]{
                R.anim.board_enter,
                R.anim.board_exit,
                0,
                0
        };
    }
}
