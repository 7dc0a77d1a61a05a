/*
 * Screen that only shows the activity_drone layout when created, with no state or further logic.
 */
package ae.welrivel.cycling;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DroneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drone);
    }
}
