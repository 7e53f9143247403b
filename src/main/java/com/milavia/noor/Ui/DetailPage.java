package com.milavia.noor.Ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity with no behaviour or layout of its own.
 */
public class DetailPage extends AppCompatActivity {

}
