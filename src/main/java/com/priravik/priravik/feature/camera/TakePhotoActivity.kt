/*
 * Empty activity; all its behaviour and injection come from HiltTakePhotoActivity.
 */
package com.priravik.priravik.feature.camera

class TakePhotoActivity : HiltTakePhotoActivity()
