// Stand-in for the equalizer library: a slider per band of the platform Equalizer on the given
// audio session, in the given colour; the bands start flat.
package com.bullhead.equalizer;

import android.content.res.ColorStateList;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class EqualizerFragment extends Fragment {
    private int color;
    private int sessionId;
    public Equalizer equalizer;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final EqualizerFragment fragment = new EqualizerFragment();

        public Builder setAccentColor(int color) {
            fragment.color = color;
            return this;
        }

        public Builder setAudioSessionId(int sessionId) {
            fragment.sessionId = sessionId;
            return this;
        }

        public EqualizerFragment build() {
            return fragment;
        }
    }

    /**
     * Only one slider per band is built here, with no presets, bass boost or virtualizer control,
     * which the library's fragment also shows.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout bands = new LinearLayout(getActivity());
        bands.setOrientation(LinearLayout.VERTICAL);
        equalizer = new Equalizer(0, sessionId);
        equalizer.setEnabled(true);
        final short lowest = equalizer.getBandLevelRange()[0];
        int range = equalizer.getBandLevelRange()[1] - lowest;
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            final short index = band;
            TextView label = new TextView(getActivity());
            label.setText((equalizer.getCenterFreq(band) / 1000) + " Hz");
            label.setTextColor(color);
            SeekBar slider = new SeekBar(getActivity());
            slider.setMax(range);
            slider.setProgress(-lowest);
            slider.setProgressTintList(ColorStateList.valueOf(color));
            slider.setThumbTintList(ColorStateList.valueOf(color));
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    equalizer.setBandLevel(index, (short) (progress + lowest));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            bands.addView(label);
            bands.addView(slider);
        }
        return bands;
    }

    @Override
    public void onDestroy() {
        if (equalizer != null) {
            equalizer.release();
        }
        super.onDestroy();
    }
}
