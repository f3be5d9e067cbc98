// Stand-in for the embedded UI engine's activity base (Flutter's Android embedding): no Dart, no
// rendering. It creates the engine and its tagged fragment, shows a plain empty view, and hands
// picker results on to the launchers registered with registerForResult.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public abstract class EngineActivity extends Activity {
    public final EngineFragment.Controller fragmentController = new EngineFragment.Controller();
    public EngineFragment engineFragment;
    public Engine engine;
    private final List<ResultCallback> resultCallbacks = new ArrayList<>();

    public String getEntrypointName() { return "main"; }

    public void configureEngine(Engine engine) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new Engine(getEntrypointName());
        EngineFragment fragment = new EngineFragment();
        fragmentController.host.fragmentManager.add("flutter_fragment", fragment);
        setContentView(new View(this));
        // As in the engine, the fragment configures the engine before the field is set.
        configureEngine(engine);
        engineFragment = fragment;
    }

    /** Registers a callback; the launcher builds its intent from the input and starts it for a result. */
    public ActivityLauncher registerForResult(Function<Object, Intent> intentFor, ResultCallback callback) {
        resultCallbacks.add(callback);
        // The launcher's request code is simply the callback's index in this list, whereas
        // androidx's activity-result registry picks its own request codes.
        return new ActivityLauncher(this, resultCallbacks.size() - 1, intentFor);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 0 && requestCode < resultCallbacks.size()) {
            resultCallbacks.get(requestCode).onResult(resultCode == RESULT_OK && data != null ? data.getData() : null);
        }
    }
}
