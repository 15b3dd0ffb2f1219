/*
 * Drives a filter pipeline that previews a bitmap through a chain of image filters on a
 * FilterDisplayView, and can also return filtered bitmaps. Instance work on the pipe runs on one
 * single-thread executor. requestInit creates the pipe there. changeFilter builds and adds filters
 * and registers default arguments on a returned SelesParameters, whose listener later pushes
 * argument changes back as property updates and a redraw. Each filter sits at a numeric slot that
 * mFilterMap picks by model, and mPropertyMap keeps the mutable property builder per model between
 * updates. Static methods filter a bitmap once without a view, through a shared lazily created
 * pipe or a throwaway pipe per call.
 */
package org.lasque.tusdkpulse.cx.api.impl;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.opengl.EGLContext;
import android.os.Build;
import android.util.Pair;
import android.view.ViewTreeObserver;

import com.tusdk.pulse.Config;
import com.tusdk.pulse.Engine;
import com.tusdk.pulse.Property;
import com.tusdk.pulse.filter.Filter;
import com.tusdk.pulse.filter.FilterContext;
import com.tusdk.pulse.filter.FilterDisplayView;
import com.tusdk.pulse.filter.FilterPipe;
import com.tusdk.pulse.filter.Image;
import com.tusdk.pulse.filter.filters.ColorAdjustFilter;
import com.tusdk.pulse.filter.filters.TusdkFaceEditPlasticFilter;
import com.tusdk.pulse.filter.filters.TusdkImageFilter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.lasque.tusdkpulse.core.secret.SdkValid;
import org.lasque.tusdkpulse.core.secret.StatisticsManger;
import org.lasque.tusdkpulse.core.seles.SelesParameters;
import org.lasque.tusdkpulse.core.seles.tusdk.FilterLocalPackage;
import org.lasque.tusdkpulse.core.seles.tusdk.FilterOption;
import org.lasque.tusdkpulse.core.struct.TuSdkSize;
import org.lasque.tusdkpulse.core.utils.TLog;
import org.lasque.tusdkpulse.core.utils.image.BitmapHelper;
import org.lasque.tusdkpulse.core.utils.image.ImageOrientation;
import org.lasque.tusdkpulse.cx.api.TuImageShower;
import org.lasque.tusdkpulse.modules.components.ComponentActType;

/**
 * @className: TuImageShowerImpl
 * @packageName: org.lasque.tusdkpulse.cx.api.impl
 * @description: 图片渲染
 */
public class TuImageShowerImpl implements TuImageShower {
    private static final boolean isInit = SdkValid.isInit;
    private static final String TAG = "TuImageShowerImpl";

    /**
     * Slot number per model. It is the key passed to addFilter, getFilter and deleteFilter on both
     * the instance pipe and the static pipe. The skin edit uses the SkinFace and PlasticFace slots
     * rather than the ImageEdit slot.
     */
    private static final HashMap<SelesParameters.FilterModel, Integer> mFilterMap;
    /**
     * Filter type name per model, the same strings this class passes to the Filter constructor for
     * those models.
     */
    private static final HashMap<SelesParameters.FilterModel, String> mFilterTypeMap;
    /**
     * Edit code whose effect spans two filters; the parameter listener checks both of their slots
     * before applying an update for it.
     */
    private static final String NAME_SkinFace = "_IESSkinEdit";

    private FilterDisplayView mSurfaceView;
    /**
     * Preview pipe, created in requestInit and destroyed in destroy, both on the mRenderPool
     * thread.
     */
    private FilterPipe mFP;
    /**
     * Bitmap being previewed. It stays null until setImage succeeds, and the view listeners and
     * onDrawFrame do nothing while it is null.
     */
    private Bitmap mCurrentImage;
    protected TuSdkSize mInputSize;
    /**
     * Set once by destroy. After that, the methods that check it return early instead of touching
     * the pipe or queuing work.
     */
    protected boolean mReleased = false;
    /**
     * One worker thread, so pipe creation, filter changes, property updates, renders and teardown
     * run one at a time in submission order. A task already running on this thread must call
     * requestRender, which draws inline, and never requestRenderSync, whose blocking get would
     * wait on this same thread forever.
     */
    private ExecutorService mRenderPool = Executors.newSingleThreadExecutor();
    /**
     * Result of FilterPipe.create; rendering, image setting, background colour and filter toggling
     * stay no-ops while it is false.
     */
    private boolean isInitSuccess = false;
    private Image mLastImage ;
    private Filter mCurrentFilter;
    private HashMap<SelesParameters.FilterModel, Config> mCurrentFilterMap = new HashMap<>();
    /**
     * Live property builder per model, with a different builder class for each kind of filter. The
     * listener casts it back by model and edit code, so the stored type must match the code that
     * created the filter.
     */
    private HashMap<SelesParameters.FilterModel, Object> mPropertyMap = new HashMap<>();
    /**
     * Latest Property built from each model's builder, refreshed after setup and after every
     * update.
     */
    private HashMap<SelesParameters.FilterModel, Property> mPropertyMemo = new HashMap<>();
    /**
     * One ColorAdjust item per item name, created on first use and appended to the Adjust
     * builder's item list, so repeated updates change values in place instead of adding
     * duplicates.
     */
    private HashMap<String, ColorAdjustFilter.PropertyItem> mAdjustItemMap = new HashMap<>();

    /**
     * Face count reported by the most recent process call on the instance pipe; 0 before the first
     * one.
     */
    private int mFaceCount = 0;
    /**
     * Pipe shared by the static filterImage; null until first use and again after
     * releaseFilterPipe.
     */
    private static FilterPipe mStaticFP;

    static {
        mFilterMap = new HashMap<>();
        mFilterMap.put(SelesParameters.FilterModel.Comic, 10);
        mFilterMap.put(SelesParameters.FilterModel.Filter, 11);
        mFilterMap.put(SelesParameters.FilterModel.MonsterFace, 12);
        mFilterMap.put(SelesParameters.FilterModel.PlasticFace, 13);
        mFilterMap.put(SelesParameters.FilterModel.Scene, 14);
        mFilterMap.put(SelesParameters.FilterModel.SkinFace, 15);
        mFilterMap.put(SelesParameters.FilterModel.Sticker, 16);
        mFilterMap.put(SelesParameters.FilterModel.StickerFace, 17);
        mFilterMap.put(SelesParameters.FilterModel.Text, 18);
        mFilterMap.put(SelesParameters.FilterModel.ImageEdit, 19);
        mFilterMap.put(SelesParameters.FilterModel.CosmeticFace, 20);
        mFilterMap.put(SelesParameters.FilterModel.Adjust, 21);

        mFilterTypeMap = new HashMap<>();
        mFilterTypeMap.put(SelesParameters.FilterModel.Comic, "TusdkImage");
        mFilterTypeMap.put(SelesParameters.FilterModel.Filter, "TusdkImage");
        mFilterTypeMap.put(SelesParameters.FilterModel.MonsterFace, "TusdkFaceMonster");
        mFilterTypeMap.put(SelesParameters.FilterModel.PlasticFace, "TusdkFaceEditPlastic");
        mFilterTypeMap.put(SelesParameters.FilterModel.Scene, "TusdkScene");
        mFilterTypeMap.put(SelesParameters.FilterModel.ImageEdit, "TusdkImage");
        mFilterTypeMap.put(SelesParameters.FilterModel.Adjust, "ColorAdjust");
    }

    /**
     * Registers the edit component for statistics and installs three one-shot view listeners. Each
     * listener, once it sees an image and an available view, schedules a synchronous render 300 ms
     * later and then removes only itself. This draws the first frame once the surface is ready,
     * even when setImage ran before the surface existed.
     */
    public TuImageShowerImpl(FilterDisplayView surfaceView) {
        mSurfaceView = surfaceView;
        StatisticsManger.appendComponent(ComponentActType.editFilterFragment);
        mSurfaceView.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                if (mCurrentImage != null) {
                    // mLastImage is filled once, the first time any of the three listeners finds
                    // an image.
                    if (mLastImage == null) {
                        mLastImage = new Image(mCurrentImage, 0);
                    }
                    TLog.e("[Text] is texture view available %s", mSurfaceView.isAvailable());
                    if (mSurfaceView.isAvailable()) {
                        // Captured so the delayed task can unregister this exact listener; until
                        // that task runs, each further draw pass posts another delayed render.
                        ViewTreeObserver.OnDrawListener listener = this;
                        mSurfaceView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread and blocks it until the pool has finished
                                // the frame.
                                requestRenderSync();
                                mSurfaceView.getViewTreeObserver().removeOnDrawListener(listener);
                            }
                        }, 300);

                    }

                } else {
                    TLog.e("Image is null");

                }
            }
        });
        mSurfaceView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mCurrentImage != null) {
                    if (mLastImage == null) {
                        mLastImage = new Image(mCurrentImage, 0);
                    }
                    TLog.e("[Text] is texture view available %s", mSurfaceView.isAvailable());
                    if (mSurfaceView.isAvailable()) {
                        ViewTreeObserver.OnGlobalLayoutListener listener = this;
                        mSurfaceView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestRenderSync();
                                mSurfaceView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
                            }
                        }, 300);

                    } else {
                        // With an image but no available surface, asking for another layout makes
                        // this listener run again, repeating until the view becomes available.
                        mSurfaceView.requestLayout();
                    }


                } else {
                    TLog.e("Image is null");
                }
            }
        });

        mSurfaceView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (mCurrentImage != null) {
                    if (mLastImage == null) {
                        mLastImage = new Image(mCurrentImage, 0);
                    }
                    TLog.e("[Text] is texture view available %s", mSurfaceView.isAvailable());
                    if (mSurfaceView.isAvailable()) {

                        ViewTreeObserver.OnPreDrawListener listener = this;
                        mSurfaceView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestRenderSync();
                                mSurfaceView.getViewTreeObserver().removeOnPreDrawListener(listener);
                            }
                        }, 300);

                    }
                } else {
                    TLog.e("Image is null");
                }
                // Returning true lets the current draw pass go ahead.
                return true;
            }
        });


    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public void destroy() {

        // A second call returns here, so the pool is shut down and the pipe destroyed only once.
        if (mReleased) {
            return;
        }

        mReleased = true;
        // Teardown is queued rather than run inline, so it runs after every task already submitted
        // and on the thread that created the pipe.
        mRenderPool.execute(new Runnable() {
            @Override
            public void run() {

                // Filters are cleared before the pipe is destroyed, and the view is released after
                // both.
                mFP.clearFilters();
                mFP.destroy();

                if (mSurfaceView != null) {
                    mSurfaceView.release();
                }
            }
        });
        // shutdown lets the queued teardown finish but rejects any later submission.
        mRenderPool.shutdown();
    }

    @Override
    public boolean requestInit() {
        if (mReleased) {
            return false;
        }
        // The pipe is created on the pool thread, the same thread that runs the pipe work this
        // class queues later.
        Future<Boolean> future = mRenderPool.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {

                mFP = new FilterPipe();
                isInitSuccess = mFP.create();
                //创建指定FilterPipe并获取渲染上下文(异步调用)

                return isInitSuccess;
            }
        });

        //同步初始化
        try {

            // Blocks until creation finishes; interruption or a failed task falls through to
            // false, leaving isInitSuccess as it was.
            return future.get();

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public EGLContext getSharedEGLContext() {
        // Taken from the engine's main GL context, independent of mFP.
        return Engine.getInstance().getMainGLContext().getEGLContext();
    }


    /**
     * 显示帧回调
     */
    @Override
    public void onDrawFrame() {
        if (mReleased) {
            return;
        }

        // Read once into a local, so a setImage on another thread cannot swap the bitmap between
        // the null check and the wrap.
        Bitmap currentImage = mCurrentImage;
        if (currentImage != null) {

            // A fresh Image wraps the bitmap on every frame and is released right after
            // processing; the output is released after the view has been given it.
            Image input = new Image(currentImage, 0);
            Image output = mFP.process(input);

            // Updated on every preview frame, so getImageFaceCount follows the filters currently
            // in the pipe.
            mFaceCount = output.getFaceCount();

            input.release();

            mSurfaceView.updateImage(output);
            output.release();
        }
    }


    @Override
    public SelesParameters changeFilter(String code, SelesParameters params) {

        // All pipe work runs on the render thread while the caller waits for the result. A new
        // SelesParameters is built from the code and the model of params, so params itself is read
        // only for its model.
        Future<SelesParameters> s = mRenderPool.submit(new Callable<SelesParameters>() {
            @Override
            public SelesParameters call() throws Exception {
                SelesParameters parameters = new SelesParameters(code, params.getModel());
                // Attaching the listener sends later argument changes on the returned object to
                // onUpdateParameters, which applies them to the filter created below.
                parameters.setListener(mParamsListener);
                switch (params.getModel()) {
                    case None:
                        // A None model returns null through get without touching the pipe.
                        return null;
                    case Filter:
                        changeFilter(parameters, code, params);
                        break;
                    case ImageEdit:
                        FilterContext context = mFP.getContext();
                        // Built before the code is checked; for a code not listed below, it is
                        // never added and the returned parameters carry no arguments.
                        Filter filter = new Filter(context, "TusdkImage");

                        switch (code) {
                            case "_IEBAperture":
                                apertureFilter(filter, parameters, params, code);
                                break;
                            case "_IESSkinEdit":
                                FilterContext contexs = mFP.getContext();
                                // The skin edit needs a second filter, of the face plastic type,
                                // next to the image filter.
                                Filter filterS = new Filter(contexs, "TusdkFaceEditPlastic");
                                skinEditFilter(filter, filterS, parameters, params, code);
                                break;
                            case "_IECHoly":
                                holyLightFilter(filter, parameters, params, code);
                                break;
                            case "_IELVignette":
                                vignetteFilter(filter, parameters, params, code);
                                break;
                            case "_IECHdr":
                                hdrFilter(filter, parameters, params, code);
                                break;
                            case "_IEBSharpen":
                                sharpenFilter(filter, parameters, params, code);
                                break;
                        }
                        break;
                    case Adjust:
                        FilterContext contexsAdjust = mFP.getContext();
                        Filter filterAdjust = new Filter(contexsAdjust, "ColorAdjust");
                        adjustFilter(filterAdjust, parameters, params, code);
                        break;
                }

                if (mCurrentImage != null) {
                    // Already on the render thread, so the frame is drawn inline;
                    // requestRenderSync here would wait on this same thread.
                    requestRender();
                }
                return  parameters;
            }
        });


        try {
           // The caller blocks. A failed task, for example a NumberFormatException from parsing
           // option arguments, yields null.
           return s.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return  null;
    }


    /**
     * Sets up the skin edit across two slots: an image filter named _ICSSkinSleek at the SkinFace
     * slot, and a face plastic filter at the PlasticFace slot. Five arguments with a default of 0
     * are registered. As updateSkin routes them, smoothing, whitening and ruddy go to the first
     * builder, and eyeSize and chinSize go to the second. No property is set here, so both filters
     * run with their initial settings until the first update arrives.
     */
    private void skinEditFilter(Filter filter, Filter filterS, SelesParameters parameters, SelesParameters params, String code) {
        TusdkImageFilter.SkinHazyPropertyBuilder skinHazyPropertyBuilder = new TusdkImageFilter.SkinHazyPropertyBuilder();
        TusdkFaceEditPlasticFilter.PropertyBuilder sPropertyBuilder = new TusdkFaceEditPlasticFilter.PropertyBuilder();
        parameters.appendFloatArg("smoothing", 0F);
        parameters.appendFloatArg("whitening", 0F);
        parameters.appendFloatArg("ruddy", 0F);
        parameters.appendFloatArg("eyeSize", 0F);
        parameters.appendFloatArg("chinSize", 0F);
        // Both builders are stored under their own model keys, SkinFace and PlasticFace, not under
        // ImageEdit; updateSkin reads them from those keys.
        mPropertyMap.put(SelesParameters.FilterModel.SkinFace, skinHazyPropertyBuilder);
        mPropertyMemo.put(SelesParameters.FilterModel.SkinFace, skinHazyPropertyBuilder.makeProperty());
        mPropertyMap.put(SelesParameters.FilterModel.PlasticFace, sPropertyBuilder);
        mPropertyMemo.put(SelesParameters.FilterModel.PlasticFace, sPropertyBuilder.makeProperty());
        Config config = new Config();
        config.setString("name", "_ICSSkinSleek");
        filter.setConfig(config);

        mFP.addFilter(mFilterMap.get(SelesParameters.FilterModel.SkinFace), filter);
        mFP.addFilter(mFilterMap.get(SelesParameters.FilterModel.PlasticFace), filterS);
    }

    /**
     * Registers one sharpness argument at 0, stores the builder for later updates, and adds the
     * filter, named by the edit code, at the ImageEdit slot.
     */
    private void sharpenFilter(Filter filter, SelesParameters parameters, SelesParameters params, String code) {
        TusdkImageFilter.SharpenPropertyBuilder sharpenPropertyBuilder = new TusdkImageFilter.SharpenPropertyBuilder();
        parameters.appendFloatArg("sharpness", 0F);
        // Every edit except the skin edit stores its builder under the ImageEdit key, so setting
        // up a different edit replaces it; the listener casts it according to the current code.
        mPropertyMap.put(params.getModel(), sharpenPropertyBuilder);
        mPropertyMemo.put(params.getModel(), sharpenPropertyBuilder.makeProperty());
        Config config = new Config();
        config.setString("name", code);
        filter.setConfig(config);

        mFP.addFilter(mFilterMap.get(params.getModel()), filter);
    }

    /**
     * The vignette has a single argument with a default of 0.5; updateVignette writes its raw
     * value into the builder's start field.
     */
    private void vignetteFilter(Filter filter, SelesParameters parameters, SelesParameters params, String code) {
        TusdkImageFilter.VignettePropertyBuilder vignettePropertyBuilder = new TusdkImageFilter.VignettePropertyBuilder();
        parameters.appendFloatArg("vignette", .5F, 1F, 0F);
        mPropertyMap.put(params.getModel(), vignettePropertyBuilder);
        mPropertyMemo.put(params.getModel(), vignettePropertyBuilder.makeProperty());
        Config config = new Config();
        config.setString("name", code);
        filter.setConfig(config);
        mFP.addFilter(mFilterMap.get(params.getModel()), filter);
    }

    /**
     * Registers two arguments, mixied and brightness, which updateHolyLight maps to the builder's
     * strength and brightness.
     */
    private void holyLightFilter(Filter filter, SelesParameters parameters, SelesParameters params, String code) {
        TusdkImageFilter.HolyLightPropertyBuilder holyLightPropertyBuilder = new TusdkImageFilter.HolyLightPropertyBuilder();
        parameters.appendFloatArg("mixied", .5F);
        parameters.appendFloatArg("brightness", 0F);
        mPropertyMap.put(params.getModel(), holyLightPropertyBuilder);
        mPropertyMemo.put(params.getModel(), holyLightPropertyBuilder.makeProperty());
        Config config = new Config();
        config.setString("name", code);
        filter.setConfig(config);
        mFP.addFilter(mFilterMap.get(params.getModel()), filter);
    }

    /**
     * Registers seven adjust arguments. The builder's item list is filled lazily by updateAdjust
     * as each key is first changed. The filter is the ColorAdjust type and gets no name config.
     */
    private void adjustFilter(Filter filter, SelesParameters parameters, SelesParameters params, String code) {
        ColorAdjustFilter.PropertyBuilder baseFilterName = new ColorAdjustFilter.PropertyBuilder();
        parameters.appendFloatArg("brightness", 0F, -1F, 1F);
        parameters.appendFloatArg("contrast", 0F);
        parameters.appendFloatArg("saturation", 0F, -1F, 1F);
        parameters.appendFloatArg("exposure", 0F, -1F, 1F);
        parameters.appendFloatArg("shadows", 0F);
        parameters.appendFloatArg("highlights", 0F);
        parameters.appendFloatArg("temperature", 0F);

        mPropertyMap.put(params.getModel(), baseFilterName);
        mPropertyMemo.put(params.getModel(), baseFilterName.makeProperty());
        mFP.addFilter(mFilterMap.get(params.getModel()), filter);
    }

    private void hdrFilter(Filter filter, SelesParameters parameters, SelesParameters params, String code) {
        TusdkImageFilter.HDRPropertyBuilder hdrPropertyBuilder = new TusdkImageFilter.HDRPropertyBuilder();
        // The default shown to the caller is the builder's own strength, so the argument starts in
        // step with the filter's initial setting.
        parameters.appendFloatArg("mixied", (float) hdrPropertyBuilder.strength);
        mPropertyMap.put(params.getModel(), hdrPropertyBuilder);
        mPropertyMemo.put(params.getModel(), hdrPropertyBuilder.makeProperty());
        Config config = new Config();
        config.setString("name", code);
        filter.setConfig(config);
        mFP.addFilter(mFilterMap.get(params.getModel()), filter);
    }

    private void apertureFilter(Filter filter, SelesParameters parameters, SelesParameters params, String code) {
        TusdkImageFilter.AperturePropertyBuilder aperturePropertyBuilder = new TusdkImageFilter.AperturePropertyBuilder();
        // Each default is read from the fresh builder, so the arguments start in step with its
        // fields. maskAlpha starts at 0, and updateAperture turns it into the alpha of a white
        // mask colour.
        parameters.appendFloatArg("aperture", (float) aperturePropertyBuilder.blurSize);
        parameters.appendFloatArg("centerX", (float) aperturePropertyBuilder.centerX);
        parameters.appendFloatArg("centerY", (float) aperturePropertyBuilder.centerY, 1F, 0F);
        parameters.appendFloatArg("radius", (float) aperturePropertyBuilder.radius);
        parameters.appendFloatArg("excessive", (float) aperturePropertyBuilder.excessive);
        parameters.appendFloatArg("degree", (float) aperturePropertyBuilder.degree);
        parameters.appendFloatArg("selective", (float) aperturePropertyBuilder.selective);
        parameters.appendFloatArg("maskAlpha", 0F, 0F, 1F);
        mPropertyMap.put(params.getModel(), aperturePropertyBuilder);
        mPropertyMemo.put(params.getModel(), aperturePropertyBuilder.makeProperty());
        Config config = new Config();
        config.setString("name", code);
        filter.setConfig(config);
        mFP.addFilter(mFilterMap.get(params.getModel()), filter);
    }

    /**
     * Swaps the look filter at the Filter slot. "Normal" removes it. Any other code is looked up
     * in the local filter package, and an unknown code returns early, leaving the current filter
     * in place. Otherwise the option's string arguments are parsed to floats and registered on
     * parameters, the old filter is deleted, and a new image filter named by the code is added.
     * When the option has arguments, a map builder seeded from the new filter's parameters is
     * stored and pushed to the filter.
     */
    private void changeFilter(SelesParameters parameters, String code, SelesParameters params) {
        if (code.equals("Normal")) {
            mFP.deleteFilter(mFilterMap.get(params.getModel()));
        } else {
            List<FilterOption> filters = FilterLocalPackage.shared().getFilters(Arrays.asList(new String[]{code}));
            if (filters.isEmpty()) {
                return;
            }
            // Only the first match is used.
            FilterOption filterOption = filters.get(0);
            if (filterOption.args != null && filterOption.args.size() > 0) {
                for (String k :
                        filterOption.args.keySet()) {
                    // Float.parseFloat throws on a non-numeric value; the exception ends the pool
                    // task, and the public changeFilter then returns null.
                    parameters.appendFloatArg(k, Float.parseFloat(filterOption.args.get(k)));
                }
            }
            // The old filter is removed before the new one is added at the same slot.
            if (mFP.getFilter(mFilterMap.get(params.getModel())) != null) {
                mFP.deleteFilter(mFilterMap.get(params.getModel()));
            }

            FilterContext context = mFP.getContext();
            Filter filter = new Filter(context, "TusdkImage");
            Config config = new Config();
            config.setString("name", code);
            filter.setConfig(config);

            //2. 添加到FP中语图显示;
            if (!mFP.addFilter(mFilterMap.get(params.getModel()), filter)) {
                // If the pipe refuses the filter, the method stops before storing a builder or
                // setting any property.
                return ;
            }
            if (filterOption.args != null && filterOption.args.size() > 0) {
                Property parters = filter.getProperty("parameters");
                //3. 根据滤镜属性获取属性builder
                TusdkImageFilter.MapPropertyBuilder map;
                if (parters != null) {
                    // Seeding from the filter's own property keeps the values it already holds;
                    // the listener later puts each changed key into this builder's pars map.
                    map = new TusdkImageFilter.MapPropertyBuilder(parters);
                } else {
                    map = new TusdkImageFilter.MapPropertyBuilder();

                }
                //4. 设置属性值并更新Filter属性
                mPropertyMap.put(parameters.getModel(), map);
                mPropertyMemo.put(parameters.getModel(), map.makeProperty());
                if (!filterOption.args.isEmpty()) {
                    filter.setProperty("parameters", map.makeProperty());
                }
            }
        }
    }

    @Override
    public void setFilterDisable(SelesParameters.FilterModel model, boolean disable) {
        // Does nothing after release or before a successful init.
        if (mReleased || !isInitSuccess) return;

        Future<Boolean> filter = mRenderPool.submit(new Callable<Boolean>()  {

            @Override
            public Boolean call() throws Exception {
                Boolean ret = false;
                try {

                     // The filter is found by the model's slot; if it is missing, the task returns
                     // false and nothing is redrawn.
                     Filter back = mFP.getFilter(mFilterMap.get(model));
                     if(back == null) return  false;
                     back.setEnable(!disable);
                     requestRender();
                   return  true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return  ret;
            }
        });

        try {
            // Waits for the toggle and the redraw; the Boolean result is not returned to the
            // caller.
            filter.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    @Override
    public Bitmap filterImage(Bitmap input) {
        // Returns the input bitmap itself when the shower is released or not initialised.
        if (mReleased | (!isInitSuccess)) return input;

        Future<Bitmap> filter = mRenderPool.submit(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                Bitmap ret;

                // Runs the input through the preview pipe, so every filter currently set applies;
                // mCurrentImage is not touched.
                Image inputImage = new Image(input, 0);
                Image outputImage = mFP.process(inputImage);
                // Also updates mFaceCount, so getImageFaceCount afterwards reports this bitmap
                // rather than the preview.
                mFaceCount = outputImage.getFaceCount();
                inputImage.release();
                ret = outputImage.toBitmap();
                outputImage.release();
                return ret;

            }
        });

        try {
            return filter.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Null when the task fails or the wait is interrupted.
        return null;
    }

    @Override
    public int getImageFaceCount() {
        // Returns the count written by the last onDrawFrame or instance filterImage.
        return mFaceCount;
    }

    /**
     * Applies one skin edit argument. smoothing, whitening and ruddy set the skin builder's
     * smoothing, fair and ruddy fields. eyeSize and chinSize set the plastic builder's eyeEnlarge
     * and cheekThin. Each value comes from getPrecentValue. Both filters then receive fresh
     * properties whichever key changed, and an unknown key just re-pushes the current values. Both
     * builders must already have been stored by skinEditFilter.
     */
    private void updateSkin(SelesParameters.FilterArg args) {

        String code = args.getKey();
        TusdkImageFilter.SkinHazyPropertyBuilder builder = (TusdkImageFilter.SkinHazyPropertyBuilder) mPropertyMap.get(SelesParameters.FilterModel.SkinFace);
        TusdkFaceEditPlasticFilter.PropertyBuilder sBuilder = (TusdkFaceEditPlasticFilter.PropertyBuilder) mPropertyMap.get(SelesParameters.FilterModel.PlasticFace);
        switch (code) {
            case "smoothing":
                builder.smoothing = args.getPrecentValue();
                break;
            case "whitening":
                builder.fair = args.getPrecentValue();
                break;
            case "ruddy":
                builder.ruddy = args.getPrecentValue();
                break;
            case "eyeSize":
                sBuilder.eyeEnlarge = args.getPrecentValue();
                break;
            case "chinSize":
                sBuilder.cheekThin = args.getPrecentValue();
                break;
        }
        // Both slots are assumed present; the listener checks them before calling.
        mFP.getFilter(mFilterMap.get(SelesParameters.FilterModel.SkinFace)).setProperty("parameters", builder.makeProperty());

        mFP.getFilter(mFilterMap.get(SelesParameters.FilterModel.PlasticFace)).setProperty("parameters", sBuilder.makeProperty());
        mPropertyMemo.put(SelesParameters.FilterModel.SkinFace, builder.makeProperty());
        mPropertyMemo.put(SelesParameters.FilterModel.PlasticFace, sBuilder.makeProperty());
    }

    private void updateSharpen(SelesParameters.FilterModel model, SelesParameters.FilterArg args, TusdkImageFilter.SharpenPropertyBuilder sharpenPropertyBuilder) {
        sharpenPropertyBuilder.sharpness = args.getPrecentValue();
        // getFilter is used without a null check because the listener has already returned when
        // the slot was empty.
        mFP.getFilter(mFilterMap.get(model)).setProperty("parameters", sharpenPropertyBuilder.makeProperty());
        mPropertyMemo.put(model, sharpenPropertyBuilder.makeProperty());
    }

    private void updateVignette(SelesParameters.FilterModel model, SelesParameters.FilterArg args, TusdkImageFilter.VignettePropertyBuilder vignettePropertyBuilder) {
        // start takes the raw value, not the percentage form.
        vignettePropertyBuilder.start = args.getValue();
        mFP.getFilter(mFilterMap.get(model)).setProperty("parameters", vignettePropertyBuilder.makeProperty());
        mPropertyMemo.put(model, vignettePropertyBuilder.makeProperty());
    }

    private void updateHolyLight(SelesParameters.FilterModel model, SelesParameters.FilterArg args, TusdkImageFilter.HolyLightPropertyBuilder builder) {
        String code = args.getKey();
        switch (code) {
            case "mixied":
                // The argument named mixied drives the builder's strength.
                builder.strength = args.getPrecentValue();
                break;
            case "brightness":
                builder.brightness = args.getPrecentValue();
                break;

        }
        mFP.getFilter(mFilterMap.get(model)).setProperty("parameters", builder.makeProperty());
        mPropertyMemo.put(model, builder.makeProperty());

    }

    /**
     * Maps an adjust argument onto the shared item list. temperature writes the same value to both
     * slots of white-balance. brightness, contrast, saturation, exposure and sharpness each own a
     * one-value item named after the key. highlights and shadows share highlight-shadow, with
     * highlights in values[0] and shadows in values[1]; for example, highlights 0.3 then shadows
     * -0.2 gives [0.3, -0.2]. Whatever the key, the full builder is pushed to the filter
     * afterwards.
     */
    private void updateAdjust(SelesParameters.FilterModel model, SelesParameters.FilterArg args, ColorAdjustFilter.PropertyBuilder builder) {
        String code = args.getKey();
        ColorAdjustFilter.PropertyItem item;
        switch (code) {
            case "temperature":
                item = mAdjustItemMap.get("white-balance");
                if (item == null) {
                    item = new ColorAdjustFilter.PropertyItem("white-balance", 0, 0);
                    mAdjustItemMap.put("white-balance", item);
                    // Added to the builder only on first use, so each item name appears once in
                    // the list.
                    builder.items.add(item);
                }
                item.values[0] = args.getValue();
                item.values[1] = args.getValue();

                break;
            case "brightness":
            case "contrast":
            case "saturation":
            case "exposure":
            case "sharpness":
                item = mAdjustItemMap.get(code);
                if (item == null) {
                    item = new ColorAdjustFilter.PropertyItem(code, 0);
                    mAdjustItemMap.put(code, item);
                    builder.items.add(item);
                }
                item.values[0] = args.getValue();

                break;
            case "shadows":
            case "highlights":
                item = mAdjustItemMap.get("highlight-shadow");
                if (item == null) {
                    item = new ColorAdjustFilter.PropertyItem("highlight-shadow", 0, 0);
                    mAdjustItemMap.put("highlight-shadow", item);
                    builder.items.add(item);
                }
                // The same item carries both halves; only the half for this key changes, and the
                // other keeps its earlier value.
                if (args.getKey().equals("highlights")) {
                    item.values[0] = args.getValue();
                } else {
                    item.values[1] = args.getValue();
                }
                break;

        }
        mFP.getFilter(mFilterMap.get(model)).setProperty("parameters", builder.makeProperty());
        mPropertyMemo.put(model, builder.makeProperty());
    }

    private void updateHDR(SelesParameters.FilterModel model, SelesParameters.FilterArg args, TusdkImageFilter.HDRPropertyBuilder builder) {

        // The single HDR argument feeds strength through its percentage form.
        builder.strength = args.getPrecentValue();

        mFP.getFilter(mFilterMap.get(model)).setProperty("parameters", builder.makeProperty());
        mPropertyMemo.put(model, builder.makeProperty());
    }

    private void updateAperture(SelesParameters.FilterModel model, SelesParameters.FilterArg args, TusdkImageFilter.AperturePropertyBuilder builder) {
        switch (args.getKey()) {
            case "aperture":
                builder.blurSize = args.getValue();
                break;
            case "centerX":
                builder.centerX = args.getValue();
                break;
            case "centerY":
                builder.centerY = args.getValue();
                break;
            case "radius":
                builder.radius = args.getValue();
                break;
            case "excessive":
                builder.excessive = args.getValue();
                break;
            case "degree":
                builder.degree = args.getValue();
                break;
            case "selective":
                builder.selective = args.getValue();
                break;
            case "maskAlpha":
                // Mask alpha becomes the alpha of a white colour: for 0.5, (int) (0.5 * 255) =
                // (int) 127.5 = 127.
                builder.color = Color.argb((int) (args.getValue() * 255), 255, 255, 255);
                break;

        }
        mFP.getFilter(mFilterMap.get(model)).setProperty("parameters", builder.makeProperty());
        mPropertyMemo.put(model, builder.makeProperty());
    }

    /**
     * Property updates and the redraw are queued on the render pool.
     * Nothing happens after release, for a null arg, or when the model's slot is empty.
     */
    private final SelesParameters.SelesParametersListener mParamsListener = new SelesParameters.SelesParametersListener() {
        @Override
        public void onUpdateParameters(SelesParameters.FilterModel model, String code, SelesParameters.FilterArg args) {
            // Checked on the caller's thread before queuing; the slot checks below run later, on
            // the render thread.
            if (mReleased) {
                return;
            }
            if (args == null) {
                return;
            }
            mRenderPool.execute(new Runnable() {
                @Override
                public void run() {
            // Every code except the skin edit needs only the model's slot; the skin edit needs
            // both of its slots, because updateSkin writes to both.
            if (!NAME_SkinFace.equals(code)) {
                if (mFP.getFilter(mFilterMap.get(model)) == null) {
                    return;
                }
            } else {
                if (mFP.getFilter(mFilterMap.get(SelesParameters.FilterModel.SkinFace)) == null || mFP.getFilter(mFilterMap.get(SelesParameters.FilterModel.PlasticFace)) == null) {
                    return;
                }
            }
            switch (model) {

                case Filter:
                    // For look filters, the builder is the map builder stored by changeFilter; the
                    // argument value is stored as a double under its key.
                    TusdkImageFilter.MapPropertyBuilder builder = (TusdkImageFilter.MapPropertyBuilder) mPropertyMap.get(model);
                    builder.pars.put(args.getKey(), (double) args.getValue());
                    mFP.getFilter(mFilterMap.get(model)).setProperty("parameters", builder.makeProperty());
                    mPropertyMemo.put(model, builder.makeProperty());
                    break;
                case ImageEdit:
                    switch (code) {
                        case "_IEBAperture":
                            updateAperture(model, args, (TusdkImageFilter.AperturePropertyBuilder) mPropertyMap.get(model));
                            break;
                        case "_IESSkinEdit":
                            updateSkin(args);
                            break;
                        case "_IECHoly":
                            updateHolyLight(model, args, (TusdkImageFilter.HolyLightPropertyBuilder) mPropertyMap.get(model));
                            break;
                        case "_IELVignette":
                            updateVignette(model, args, (TusdkImageFilter.VignettePropertyBuilder) mPropertyMap.get(model));
                            break;
                        case "_IECHdr":
                            updateHDR(model, args, (TusdkImageFilter.HDRPropertyBuilder) mPropertyMap.get(model));
                            break;
                        case "_IEBSharpen":
                            updateSharpen(model, args, (TusdkImageFilter.SharpenPropertyBuilder) mPropertyMap.get(model));
                            break;
                    }

                    break;
                case Adjust:
                    updateAdjust(model, args, (ColorAdjustFilter.PropertyBuilder) mPropertyMap.get(model));
                    break;

            }
            // Without an image there is nothing to draw, so the update only shows at the next
            // render.
            if (mCurrentImage == null) return;
            requestRender();
                }
            });

        }
    };


    @Override
    public void setDisplayRect(RectF rect) {
        if (mReleased || rect == null || rect.isEmpty() || isInitSuccess) return;
    }

    @Override
    public void setBackgroundColor(int color) {
        if (!mReleased) {
            if (isInitSuccess) {
                // Applied only once the pipe has initialised.
                mSurfaceView.setBackgroundColor(color);

            }
        }
    }
    @Override
    public void setImage(Bitmap bitmap, ImageOrientation orientation) {
        if (!mReleased && bitmap != null) {
            if (isInitSuccess) {
                // Stored only after a successful init; an earlier call leaves mCurrentImage null,
                // so the view listeners find no image.
                mCurrentImage = BitmapHelper.checkImageConfig(bitmap);
                // Blocks until the pool has drawn the new image; postInvalidate then asks the view
                // to redraw and may be called from any thread.
                requestRenderSync();
                mSurfaceView.postInvalidate();
            }
        }
    }

    private Bitmap imageFlip(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(1F, -1F, bitmap.getWidth() / 2F, bitmap.getHeight() / 2F);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    @Override
    public void requestRender() {
        if (!mReleased) {
            if (isInitSuccess) {
                // Draws on the calling thread. Inside this class it is called from pool tasks,
                // which keeps those pipe calls on the render thread.
                onDrawFrame();
            }
        }
    }


    @Override
    public boolean requestRenderSync() {
        if (mReleased) return false;
        // Queues the frame and blocks the caller until it is drawn. Returns true on success, and
        // false when released, failed or interrupted. Calling it from a task on mRenderPool would
        // block forever.
        Future<Boolean> render = mRenderPool.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                onDrawFrame();
                return true;
            }
        });

        try {
            return render.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static Pair<Bitmap, Integer> filterImage(String code, Bitmap bitmap, SelesParameters params) {
        TLog.e("filterImage %s", code);
        // Same as the four-argument form, with no intensities.
        return filterImage(code, bitmap, params, null);
    }
    /**
     * Applies one code to a bitmap without a view, using the shared static pipe on the caller's
     * thread. "Normal" returns the original bitmap with a face count of 0 before the pipe is
     * touched. Otherwise the pipe is emptied, filters for the model are added using the argument
     * values in params, and the result pairs the output bitmap with the detected face count. A
     * model without a case here, such as Sticker, gets no filter, so the bitmap only passes
     * through the empty pipe.
     */
    public static Pair<Bitmap, Integer> filterImage(String code, Bitmap bitmap, SelesParameters params, float[] intensities) {
        Pair<Bitmap, Integer> ret = new Pair<>(bitmap, 0);


        if ("Normal".equals(code)) {
            return ret;
        }

        Bitmap inputBitmap = BitmapHelper.checkImageConfig(bitmap);
        // The static pipe is created lazily on the caller's thread and reused across calls until
        // releaseFilterPipe. Filters from the previous call are cleared before adding.
        if (mStaticFP == null) {
            mStaticFP = new FilterPipe();
            mStaticFP.create();
        }
        mStaticFP.clearFilters();

        switch (params.getModel()) {
            case Filter:
                mStaticFP.deleteFilter(mFilterMap.get(params.getModel()));
                FilterContext context = mStaticFP.getContext();
                Filter filter = new Filter(context, "TusdkImage");
                Config config = new Config();
                config.setString("name", code);
                filter.setConfig(config);
                mStaticFP.addFilter(mFilterMap.get(params.getModel()), filter);
                // The look filter gets a property only when params has arguments; each is stored
                // as a double under its key, as the instance listener does.
                if (params.getArgs().size() > 0) {
                    TusdkImageFilter.MapPropertyBuilder builder = new TusdkImageFilter.MapPropertyBuilder();
                    for (SelesParameters.FilterArg args :
                            params.getArgs()) {
                        builder.pars.put(args.getKey(), (double) args.getValue());
                    }
                    filter.setProperty("parameters", builder.makeProperty());
                }
                break;

            case ImageEdit:
                switch (code) {
                    // The Gaussian edit exists only in this static path and uses a fixed strength
                    // of 1.
                    case "_IEBGaussian":
                        Filter shGaussianFilterO = new Filter(mStaticFP.getContext(), "TusdkImage");
                        Config gaussanConf = new Config();
                        gaussanConf.setString("name", code);
                        shGaussianFilterO.setConfig(gaussanConf);
                        mStaticFP.addFilter(mFilterMap.get(params.getModel()), shGaussianFilterO);
                        TusdkImageFilter.GaussianPropertyBuilder gaussianPropertyBuilder = new TusdkImageFilter.GaussianPropertyBuilder();
                        gaussianPropertyBuilder.strength = 1;
                        shGaussianFilterO.setProperty("parameters", gaussianPropertyBuilder.makeProperty());
                        break;
                    case "_IEBAperture":
                        Filter apertureFilter = new Filter(mStaticFP.getContext(), "TusdkImage");
                        Config apetureConfig = new Config();
                        apetureConfig.setString("name", code);
                        apertureFilter.setConfig(apetureConfig);
                        mStaticFP.addFilter(mFilterMap.get(params.getModel()), apertureFilter);
                        TusdkImageFilter.AperturePropertyBuilder aperturePropertyBuilder = new TusdkImageFilter.AperturePropertyBuilder();
                        // Every key read here must be in params, because the returned arg is used
                        // without a check; the instance changeFilter registers these keys for
                        // aperture.
                        aperturePropertyBuilder.blurSize = params.getFilterArg("aperture").getValue();
                        aperturePropertyBuilder.centerX = params.getFilterArg("centerX").getValue();
                        aperturePropertyBuilder.centerY = params.getFilterArg("centerY").getValue();

                        aperturePropertyBuilder.radius = params.getFilterArg("radius").getValue();
                        aperturePropertyBuilder.excessive = params.getFilterArg("excessive").getValue();

                        // API 26 added the float Color.argb overload, which takes alpha in 0..1
                        // directly; older devices scale it to 0..255, as updateAperture does.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            aperturePropertyBuilder.color = Color.argb(params.getFilterArg("maskAlpha").getValue(), 1f, 1f, 1f);
                        } else {
                            aperturePropertyBuilder.color = Color.argb((int) (params.getFilterArg("maskAlpha").getValue() * 255), 255, 255, 255);

                        }

                        aperturePropertyBuilder.degree = params.getFilterArg("degree").getValue();
                        aperturePropertyBuilder.selective = params.getFilterArg("selective").getValue();

                        apertureFilter.setProperty("parameters", aperturePropertyBuilder.makeProperty());
                        break;
                    case "_IESSkinEdit":
                        // Mirrors skinEditFilter: an image filter named _ICSSkinSleek at the
                        // SkinFace slot and a face plastic filter at the PlasticFace slot, both
                        // given properties from params immediately.
                        Filter shFilterS = new Filter(mStaticFP.getContext(), "TusdkImage");
                        Config confs = new Config();
                        confs.setString("name", "_ICSSkinSleek");
                        shFilterS.setConfig(confs);
                        Filter sFilter = new Filter(mStaticFP.getContext(), "TusdkFaceEditPlastic");
                        mStaticFP.addFilter(mFilterMap.get(SelesParameters.FilterModel.SkinFace), shFilterS);
                        mStaticFP.addFilter(mFilterMap.get(SelesParameters.FilterModel.PlasticFace), sFilter);
                        TusdkImageFilter.SkinHazyPropertyBuilder skinHazyPropertyBuilder = new TusdkImageFilter.SkinHazyPropertyBuilder();
                        skinHazyPropertyBuilder.smoothing = params.getFilterArg("smoothing").getPrecentValue();
                        skinHazyPropertyBuilder.fair = params.getFilterArg("whitening").getPrecentValue();
                        skinHazyPropertyBuilder.ruddy = params.getFilterArg("ruddy").getPrecentValue();
                        shFilterS.setProperty("parameters", skinHazyPropertyBuilder.makeProperty());
                        TusdkFaceEditPlasticFilter.PropertyBuilder sPro = new TusdkFaceEditPlasticFilter.PropertyBuilder();
                        sPro.cheekThin = params.getFilterArg("chinSize").getPrecentValue();
                        sPro.eyeEnlarge = params.getFilterArg("eyeSize").getPrecentValue();
                        sFilter.setProperty("parameters", sPro.makeProperty());

                        break;
                    case "_IECHoly":
                        Filter holyFilter = new Filter(mStaticFP.getContext(), "TusdkImage");
                        Config holyConf = new Config();
                        holyConf.setString("name", code);
                        holyFilter.setConfig(holyConf);
                        mStaticFP.addFilter(mFilterMap.get(params.getModel()), holyFilter);
                        TusdkImageFilter.HolyLightPropertyBuilder holyLightPropertyBuilder = new TusdkImageFilter.HolyLightPropertyBuilder();
                        holyLightPropertyBuilder.strength = params.getFilterArg("mixied").getPrecentValue();
                        holyLightPropertyBuilder.brightness = params.getFilterArg("brightness").getPrecentValue();
                        holyFilter.setProperty("parameters", holyLightPropertyBuilder.makeProperty());
                        break;
                    case "_IELVignette":
                        Filter vignetteFilter = new Filter(mStaticFP.getContext(), "TusdkImage");
                        Config vConf = new Config();
                        vConf.setString("name", code);
                        vignetteFilter.setConfig(vConf);
                        mStaticFP.addFilter(mFilterMap.get(params.getModel()), vignetteFilter);
                        TusdkImageFilter.VignettePropertyBuilder builders = new TusdkImageFilter.VignettePropertyBuilder();
                        builders.start = params.getFilterArg("vignette").getPrecentValue();
                        vignetteFilter.setProperty("parameters", builders.makeProperty());
                        break;
                    case "_IECHdr":
                        Filter hdrFilter = new Filter(mStaticFP.getContext(), "TusdkImage");
                        Config hdrConf = new Config();
                        hdrConf.setString("name", code);
                        hdrFilter.setConfig(hdrConf);
                        mStaticFP.addFilter(mFilterMap.get(params.getModel()), hdrFilter);
                        TusdkImageFilter.HDRPropertyBuilder hdrPropertyBuilder = new TusdkImageFilter.HDRPropertyBuilder();
                        hdrPropertyBuilder.strength = params.getFilterArg("mixied").getPrecentValue();
                        hdrFilter.setProperty("parameters", hdrPropertyBuilder.makeProperty());

                        break;
                    case "_IEBSharpen":
                        Filter shFilter = new Filter(mStaticFP.getContext(), "TusdkImage");
                        Config shConf = new Config();
                        shConf.setString("name", code);
                        shFilter.setConfig(shConf);
                        mStaticFP.addFilter(mFilterMap.get(params.getModel()), shFilter);
                        TusdkImageFilter.SharpenPropertyBuilder sharpenPropertyBuilder = new TusdkImageFilter.SharpenPropertyBuilder();
                        sharpenPropertyBuilder.sharpness = params.getFilterArg("sharpness").getPrecentValue();
                        shFilter.setProperty("parameters", sharpenPropertyBuilder.makeProperty());
                        break;

                }
                break;

            case Adjust:
                Filter adjustFilter = new Filter(mStaticFP.getContext(), "ColorAdjust");
                mStaticFP.addFilter(mFilterMap.get(params.getModel()), adjustFilter);
                ColorAdjustFilter.PropertyItem whiteBalance;
                // All six items are built at once from params. temperature goes into both
                // white-balance values, and highlights comes before shadows, the same layout
                // updateAdjust produces. params must hold all seven keys read here.
                whiteBalance = new ColorAdjustFilter.PropertyItem("white-balance", params.getFilterArg("temperature").getValue(), params.getFilterArg("temperature").getValue());
                ColorAdjustFilter.PropertyItem highlightShadow = new ColorAdjustFilter.PropertyItem("highlight-shadow", params.getFilterArg("highlights").getValue(), params.getFilterArg("shadows").getValue());
                ColorAdjustFilter.PropertyItem brightness = new ColorAdjustFilter.PropertyItem("brightness", params.getFilterArg("brightness").getValue());
                ColorAdjustFilter.PropertyItem contrast = new ColorAdjustFilter.PropertyItem("contrast", params.getFilterArg("contrast").getValue());
                ColorAdjustFilter.PropertyItem saturation = new ColorAdjustFilter.PropertyItem("saturation", params.getFilterArg("saturation").getValue());
                ColorAdjustFilter.PropertyItem exposure = new ColorAdjustFilter.PropertyItem("exposure", params.getFilterArg("exposure").getValue());
                ColorAdjustFilter.PropertyBuilder builder = new ColorAdjustFilter.PropertyBuilder();
                builder.items.add(whiteBalance);
                builder.items.add(highlightShadow);
                builder.items.add(brightness);
                builder.items.add(contrast);
                builder.items.add(saturation);
                builder.items.add(exposure);
                adjustFilter.setProperty("parameters", builder.makeProperty());
                break;
        }

        // The face count is read from the output Image before it is released, after the bitmap has
        // been taken from it.
        Image inputImage = new Image(inputBitmap, 0);
        Image outputImage = mStaticFP.process(inputImage);
        inputImage.release();
        Bitmap result = outputImage.toBitmap();
        ret = new Pair<>(result, outputImage.getFaceCount());
        outputImage.release();

        return ret;
    }

    /**
     * Empties and destroys the shared pipe and clears the field, so the next static filterImage
     * builds a new one; with no pipe, nothing happens.
     */
    public static void releaseFilterPipe(){
        if(mStaticFP != null){
            mStaticFP.clearFilters();
            mStaticFP.destroy();
            mStaticFP = null;
        }
    }

    /**
     * Renders one filter, named by code, on a throwaway pipe inside a new single-thread executor
     * created for this call, and blocks until the bitmap is ready. The filter goes to slot 10 of a
     * pipe that holds nothing else. Returns null if the task fails or the wait is interrupted.
     */
    public static Bitmap cosmeticImage(String code, Bitmap bitmap, SelesParameters params, long[] points, int width, int detectWidth) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
           Bitmap finalInput = BitmapHelper.checkImageConfig(bitmap);
           Future<Bitmap> f = executor.submit(new Callable<Bitmap>() {
                @Override
                public Bitmap call() throws Exception {
                    FilterPipe cosmeticFP = new FilterPipe();
                    cosmeticFP.create();
                    Image inputImage = null;
                    Image outputImage = null;
                    try {
                    Filter cosmeticFilter = new Filter(cosmeticFP.getContext(), "TusdkImage");
                    Config c = new Config();
                    c.setString("name", code);
                    cosmeticFilter.setConfig(c);
                    cosmeticFP.addFilter(10, cosmeticFilter);

                    inputImage = new Image(finalInput, 0);
                    outputImage = cosmeticFP.process(inputImage);
                    return outputImage.toBitmap();
                    } finally {
                        if (inputImage != null) {
                            inputImage.release();
                        }
                        if (outputImage != null) {
                            outputImage.release();
                        }
                        cosmeticFP.destroy();
                    }
                }
            });
           // the submitted task still runs; this only lets the worker thread end afterwards
           executor.shutdown();
           try {
               // Blocks the caller until the single task ends.
               return f.get();
           } catch (ExecutionException e) {
               e.printStackTrace();
           } catch (InterruptedException e) {
               e.printStackTrace();
           }
           return null;
        }

}
