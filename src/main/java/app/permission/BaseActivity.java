package app.permission;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the home screen.
 */
public class BaseActivity extends AppCompatActivity {
}
