package app.permission;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the home screen.
 */
public class a_2 extends AppCompatActivity {
}
