/*
 * Shows the reader's three settings and writes each one to SharedPreUtils the moment it changes,
 * under key constants that ReaderActivity also reads. initWidget fills the switches and the
 * spinner from the stored values. initListener then makes each row toggle its switch and each
 * control store its new value. Nothing is applied here; the reader reads the values when it
 * resumes, shows a chapter or gets a volume key.
 */
package com.calverel.reader.ui.setting;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;

import com.calverel.reader.R;
import com.calverel.reader.ui.base.BaseActivity;
import com.calverel.reader.utils.SharedPreUtils;

/**
 * The reader's settings: volume keys turn pages, full screen, and the text's script. Each is
 * stored in preferences as it changes; the reader applies them.
 */
public class MoreSettingActivity extends BaseActivity {

    /**
     * Boolean keys; both read as false when never stored.
     */
    public static final String VOLUME_TURN_PAGE = "volumeTurnPage";
    public static final String FULL_SCREEN = "fullScreen";
    /**
     * 0 simplified (简体), 1 traditional (繁體).
     */
    public static final String CONVERT_TYPE = "convertType";

    /**
     * Each row layout wraps its control, so a tap anywhere on the row changes the setting.
     */
    @BindView(R.id.more_setting_rl_volume)
    RelativeLayout mRlVolume;
    @BindView(R.id.more_setting_sc_volume)
    SwitchCompat mScVolume;
    @BindView(R.id.more_setting_rl_full_screen)
    RelativeLayout mRlFullScreen;
    @BindView(R.id.more_setting_sc_full_screen)
    SwitchCompat mScFullScreen;
    @BindView(R.id.more_setting_rl_convert_type)
    RelativeLayout mRlConvertType;
    @BindView(R.id.more_setting_sc_convert_type)
    Spinner mScConvertType;

    @Override
    protected int getContentId() {
        return R.layout.activity_more_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mScVolume.setChecked(SharedPreUtils.getInstance().getBoolean(VOLUME_TURN_PAGE, false));
        mScFullScreen.setChecked(SharedPreUtils.getInstance().getBoolean(FULL_SCREEN, false));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.convert_types));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mScConvertType.setAdapter(adapter);
        // The stored value is used directly as the spinner position, so convert_types must list
        // simplified first and traditional second to match those values.
        mScConvertType.setSelection(SharedPreUtils.getInstance().getInt(CONVERT_TYPE, 0));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRlVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling goes through the switch's checked listener, so a tap on the row is
                // stored the same way as a tap on the switch itself.
                mScVolume.toggle();
            }
        });
        mRlFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScFullScreen.toggle();
            }
        });
        mScVolume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreUtils.getInstance().putBoolean(VOLUME_TURN_PAGE, isChecked);
            }
        });
        mScFullScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreUtils.getInstance().putBoolean(FULL_SCREEN, isChecked);
            }
        });
        mScConvertType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected position is stored as the script value: 0 for simplified, 1 for
                // traditional.
                SharedPreUtils.getInstance().putInt(CONVERT_TYPE, position);
            }

            // The stored value stays as it is when nothing is selected.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
