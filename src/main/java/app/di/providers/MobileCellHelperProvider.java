/*
 * Supplies the MobileCellHelper that ToolsModule builds from the Android Context; a null result
 * throws.
 */
package app.di.providers;

import android.content.Context;

import com.priravik.tools.MobileCellHelper;

public final class MobileCellHelperProvider {
  public static MobileCellHelper provide(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ToolsModule.instance.provideMobileCellHelper(context));
  }
}
