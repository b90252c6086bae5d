/*
 * Names the kinds of data that LocalDataSource observers register for. PushMessages is the only
 * kind, and it is the one PrefsLocalDataSource reports changes of.
 */
package app.storage

/** A kind of data LocalDataSource observers can subscribe to. */
interface LocalStorageDataType

enum class DataType : LocalStorageDataType {
    PushMessages,
}

/** Told (on the dispatcher given to addDataObserver) when the observed data changes. */
interface DataChangeListener {
    fun onDataChanged(dataType: DataType)
}
