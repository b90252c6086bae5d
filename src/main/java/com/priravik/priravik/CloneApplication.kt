/*
 * An application subclass built on HiltApplicationBase, with no members of its own.
 */
package com.priravik.priravik

import app.di.HiltApplicationBase

class CloneApplication : HiltApplicationBase()
