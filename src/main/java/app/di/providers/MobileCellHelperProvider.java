package app.di.providers;

import android.content.Context;

import com.priravik.tools.MobileCellHelper;

public final class MobileCellHelperProvider implements se.a_2 {
  /**
   * Builds the MobileCellHelper from the Context only, via ToolsModule.
   */
  public static MobileCellHelper provide(Context context) {
    return kd.b_2.d(ToolsModule.instance.provideMobileCellHelper(context));
  }
}
