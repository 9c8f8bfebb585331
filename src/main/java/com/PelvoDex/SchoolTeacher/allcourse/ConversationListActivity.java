/*
 * Shows the convertsation_list layout inside a FragmentActivity; onCreate sets the content view
 * and binds no views.
 */
package com.PelvoDex.SchoolTeacher.allcourse;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.PelvoDex.SchoolTeacher.R;

public class ConversationListActivity extends FragmentActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.convertsation_list);
    }
}
