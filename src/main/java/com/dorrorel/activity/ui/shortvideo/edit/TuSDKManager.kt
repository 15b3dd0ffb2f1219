package com.dorrorel.activity.ui.shortvideo.edit

import android.content.Context
import org.lasque.tusdk.api.engine.TuSdkFilterEngine
import org.lasque.tusdk.api.engine.TuSdkFilterEngineImpl
import org.lasque.tusdk.video.editor.TuSdkMediaEffectData
import org.lasque.tusdk.video.editor.TuSdkMediaSceneEffectData
import org.lasque.tusdk.video.editor.TuSdkTimeRange

/**
 * Filter engines of the video editor: one for the preview and one for the save pass. It also keeps
 * the scene effects ("magic" models) in the order they were added, so the newest can be undone.
 */
class TuSDKManager(private val context: Context) {

    var previewFilterEngine: TuSdkFilterEngine? = null
        private set
    var saveFilterEngine: TuSdkFilterEngine? = null
        private set

    private val mMagicModels = ArrayList<TuSdkMediaSceneEffectData>()

    val firstMagicModel: TuSdkMediaSceneEffectData?
        get() = mMagicModels.firstOrNull()

    val lastMagicModel: TuSdkMediaSceneEffectData?
        get() = mMagicModels.lastOrNull()

    /**
     * Every effect the preview engine holds, of all types.
     */
    val allMediaEffects: List<TuSdkMediaEffectData>
        get() {
            val engine = previewFilterEngine ?: return emptyList()
            val effects = ArrayList<TuSdkMediaEffectData>()
            for (type in TuSdkMediaEffectData.TuSdkMediaEffectDataType.values()) {
                engine.mediaEffectsWithType(type)?.let { effects.addAll(it) }
            }
            return effects
        }

    fun setupPreviewFilterEngine() {
        previewFilterEngine = TuSdkFilterEngineImpl(false, false)
    }

    fun setupSaveFilterEngine() {
        saveFilterEngine = TuSdkFilterEngineImpl(false, false)
    }

    fun destroyPreviewFilterEngine() {
        previewFilterEngine?.release()
        previewFilterEngine = null
    }

    fun destroySaveFilterEngine() {
        saveFilterEngine?.release()
        saveFilterEngine = null
    }

    /**
     * A scene effect starting at startTime seconds that lasts until it is given an end.
     */
    fun createSceneEffectData(effectCode: String, startTime: Long): TuSdkMediaSceneEffectData? =
            createSceneEffectData(effectCode, startTime.toFloat(), Float.MAX_VALUE)

    /**
     * A scene effect from startTime to endTime, both in seconds.
     */
    fun createSceneEffectData(effectCode: String, startTime: Float, endTime: Float): TuSdkMediaSceneEffectData? {
        val data = TuSdkMediaSceneEffectData(effectCode)
        data.atTimeRange = TuSdkTimeRange.makeRange(startTime, endTime)
        return data
    }

    /**
     * Adds the effect to the preview engine and to the undo list.
     */
    fun addMagicModel(data: TuSdkMediaSceneEffectData) {
        previewFilterEngine?.addMediaEffectData(data)
        mMagicModels.add(data)
    }

    /**
     * Takes the effect off the undo list and out of the preview; the remaining scene effects are
     * applied again.
     */
    fun removeMagicModel(data: TuSdkMediaSceneEffectData) {
        mMagicModels.remove(data)
        previewFilterEngine?.let { engine ->
            engine.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeScene)
            for (model in mMagicModels) {
                engine.addMediaEffectData(model)
            }
        }
    }

    fun clearMagicList() {
        mMagicModels.clear()
    }
}
