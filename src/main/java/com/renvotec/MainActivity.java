/*
 * Launch activity that shows the JS app; ReactActivity supplies all its behaviour.
 */
package com.renvotec;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {
}
