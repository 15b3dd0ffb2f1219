package org.lasque.tusdkpulse.cx.api;

import org.lasque.tusdkpulse.core.seles.SelesParameters;
import org.lasque.tusdkpulse.core.sticker.StickerPositionInfo;

/**
 * A Filter Cascade Controller
 */
public interface TuFilterCombo extends TuFilterController
{
    /**
     * 贴纸
     *
     * @return TuComboSticker
     */
    TuComboSticker sticker();
    
    /**
     * 关闭唇彩效果
     */
    void closeLip();
    
    /**
     * 关闭腮红效果
     */
    void closeBlush();
    
    /**
     * 关闭眼线效果
     */
    void closeEyeline();
    
    /**
     * 关闭眼影效果
     */
    void closeEyeshadow();
    
    /**
     * 关闭眉毛效果
     */
    void closeEyebrow();
    
    /**
     * 关闭睫毛效果
     */
    void closeEyelash();
    
    /**
     * 美肤模式
     */
    public enum TuComboSkinMode
    {
        /** 空 */
        Empty(0),
        /** 磨皮 */
        Sleek(1),
        /**
         * Code 2, between Sleek and Beauty.
         */
        Vein(2),
        /** 美肤 */
        Beauty(3);
        
        /**
         * Explicit code returned by flag(): Empty is 0 and Beauty is 3. It does not depend on
         * ordinal(), so reordering the constants keeps the values.
         */
        private final int mFlag;
        
        private TuComboSkinMode(int value)
        {
            mFlag = value;
        }
        
        public int flag()
        {
            return mFlag;
        }
    }
    
    /**
     * 美妆唇彩风格
     */
    public enum TuCosmeticLipGlossStyle
    {
        /** 空 */
        None(0),
        /** 滋润 */
        Zirun(1),
        /** 水润 */
        ShuiRun(2),
        /** 雾面 */
        WuMian(3);
        
        /**
         * Explicit code: None is 0, and the three styles are 1 to 3.
         */
        private final int mFlag;
        
        private TuCosmeticLipGlossStyle(int value)
        {
            mFlag = value;
        }
        
        public int flag()
        {
            return mFlag;
        }
    }
    
    /**
     * 夸张怪异模式
     */
    public enum TuFaceMonsterMode
    {
        /** 空 */
        Empty(0),
        /** 大鼻子 */
        BigNose(1),
        /** 大饼脸 */
        PieFace(2),
        /** 方脸 */
        SquareFace(3),
        /** 厚嘴唇 */
        ThickLips(4),
        /** 小眼睛 */
        SmallEyes(5),
        /** 木瓜脸 */
        PapayaFace(6),
        /** 蛇脸 */
        SnakeFace(7);
        
        /**
         * Explicit code: Empty is 0, and SnakeFace is 7. Each value matches the declaration order,
         * but reordering the constants does not shift it.
         */
        private final int mFlag;
        
        private TuFaceMonsterMode(int value)
        {
            mFlag = value;
        }
        
        public int flag()
        {
            return mFlag;
        }
    }
    
    /**
     * 美颜
     *
     * @param mode 调整参数
     * @return The parameters of the selected filter
     */
    SelesParameters changeSkin(TuComboSkinMode mode);
    
    /**
     * 滤镜
     *
     * @param code 滤镜代码
     * @return The parameters of the selected filter
     */
    SelesParameters changeScene(String code);
    
    /**
     * 整形
     *
     * @param enable 是否打开
     * @return The parameters of the selected filter
     */
    SelesParameters changePlastic(boolean enable);
    
    /**
     * 哈哈镜风格
     *
     * @param mode 风格
     */
    void changeMonster(TuFaceMonsterMode mode);
    
    /**
     * 美妆
     *
     * @param positionType 位置
     * @param materialID   素材ID
     * @param progress     进度
     * @param lipGlossCode 唇彩风格
     */
    SelesParameters changeCosmetic(StickerPositionInfo.StickerPositionType positionType, long materialID, int progress, TuCosmeticLipGlossStyle lipGlossCode);
}
