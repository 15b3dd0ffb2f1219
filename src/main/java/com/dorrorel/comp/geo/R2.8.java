/*
 * Holds a fixed table of 386 named int constants inside the nested class string, with no methods,
 * no mutable state and no order of calls to respect. Values start at 0x1669 and rise by exactly
 * one per constant up to 0x17ea, with no gaps and no repeats, so each value belongs to exactly one
 * name. Names are listed in ascending character-code order, not dictionary order: uppercase
 * letters sort before lowercase ones, digits before letters, and an underscore before lowercase
 * letters. Because the values rise in that same order, value order and name order always agree.
 */
package com.dorrorel.comp.geo;

/**
 * Final, so it cannot be subclassed. It has no fields or methods of its own; its only member is
 * the nested class, so every reference takes the form R2.string.name.
 */
public final class R2 {

    /**
     * The lowercase class name is legal Java and has to stay exactly as written, since every
     * reference spells it out as a qualifier and renaming it would break them all. Being static,
     * it needs no R2 instance. Every field is public static final int with a constant initializer,
     * so each is a constant variable: it can never be reassigned, and it can serve as a case label
     * in a switch.
     */
    public static final class string {

        /**
         * Lowest value in the table, 0x1669, which is 5737 in decimal. It opens a run of seven
         * lsq_edit_ names ending at 0x166f. The position of any constant can be worked out as its
         * value minus 0x1669. For example, lsq_edit_trun is 0x166c - 0x1669 = 3, so it is the
         * fourth constant.
         */
        public static final int lsq_edit_text_sticker_default_text = 0x1669;
        public static final int lsq_edit_text_title = 0x166a;
        public static final int lsq_edit_title = 0x166b;
        /**
         * A name that is a prefix of another sorts first, so lsq_edit_trun (0x166c) comes just
         * before lsq_edit_trun_left (0x166d) and lsq_edit_trun_right (0x166e).
         */
        public static final int lsq_edit_trun = 0x166c;
        public static final int lsq_edit_trun_left = 0x166d;
        public static final int lsq_edit_trun_right = 0x166e;
        public static final int lsq_edit_vertical = 0x166f;
        /**
         * Hex carry: 0x166f + 1 = 0x1670, which is 5743 to 5744. The low digit wraps from f to 0
         * and the digit beside it goes from 6 to 7. When checking the sequence by eye, read across
         * such wraps rather than expecting the last digit to keep climbing.
         */
        public static final int lsq_exit_info = 0x1670;
        public static final int lsq_face_monster = 0x1671;
        /**
         * Opens the longest prefix run. It holds 233 lsq_filter_ names from 0x1672 (5746) to
         * lsq_filter_text at 0x175a (5978), since 5978 - 5746 + 1 = 233. Sorting keeps each
         * sub-prefix below (Food_, Portrait_, Scenery_, Sharp_, Skin, group_, set_) in one
         * unbroken block of values.
         */
        public static final int lsq_filter_Abao = 0x1672;
        public static final int lsq_filter_Age = 0x1673;
        public static final int lsq_filter_Angulation = 0x1674;
        public static final int lsq_filter_Artistic = 0x1675;
        public static final int lsq_filter_Azure = 0x1676;
        public static final int lsq_filter_BabyPink = 0x1677;
        public static final int lsq_filter_Blusher = 0x1678;
        public static final int lsq_filter_BokehBlur = 0x1679;
        public static final int lsq_filter_Brightly = 0x167a;
        public static final int lsq_filter_Brilliant = 0x167b;
        /**
         * CHComics_Image sorts before Cheerful because 'H' is 0x48 and 'h' is 0x68. The comparison
         * is case-sensitive, character by character, so the uppercase letter wins even though a
         * dictionary would place these names the other way round.
         */
        public static final int lsq_filter_CHComics_Image = 0x167c;
        public static final int lsq_filter_Cheerful = 0x167d;
        public static final int lsq_filter_Clear = 0x167e;
        public static final int lsq_filter_Coffee = 0x167f;
        public static final int lsq_filter_Coloration = 0x1680;
        public static final int lsq_filter_Fade = 0x1681;
        public static final int lsq_filter_Firefly = 0x1682;
        public static final int lsq_filter_Flame = 0x1683;
        public static final int lsq_filter_Fluorescence = 0x1684;
        /**
         * Fluorescence and Fluorescent differ only in their final letter. Since 'c' sorts before
         * 't', they take 0x1684 and 0x1685 in that order: two distinct names with values one
         * apart.
         */
        public static final int lsq_filter_Fluorescent = 0x1685;
        /**
         * Food_ block of nine constants, from 0x1686 (Caramel) to 0x168e (Whisky). Forest follows
         * at 0x168f because "Foo" sorts before "For".
         */
        public static final int lsq_filter_Food_Caramel = 0x1686;
        public static final int lsq_filter_Food_Delicious = 0x1687;
        public static final int lsq_filter_Food_Honey = 0x1688;
        public static final int lsq_filter_Food_Lemon = 0x1689;
        public static final int lsq_filter_Food_Light = 0x168a;
        public static final int lsq_filter_Food_Lime = 0x168b;
        public static final int lsq_filter_Food_Mangosteen = 0x168c;
        public static final int lsq_filter_Food_Peach = 0x168d;
        public static final int lsq_filter_Food_Whisky = 0x168e;
        public static final int lsq_filter_Forest = 0x168f;
        public static final int lsq_filter_Fragrance = 0x1690;
        public static final int lsq_filter_Freshmorning = 0x1691;
        public static final int lsq_filter_Gloss = 0x1692;
        public static final int lsq_filter_Gold = 0x1693;
        public static final int lsq_filter_Grapefruit = 0x1694;
        public static final int lsq_filter_Hallucination = 0x1695;
        public static final int lsq_filter_Harmony = 0x1696;
        public static final int lsq_filter_Holidaysunshine = 0x1697;
        public static final int lsq_filter_Infrared = 0x1698;
        public static final int lsq_filter_Ink_Image = 0x1699;
        public static final int lsq_filter_Instant = 0x169a;
        /**
         * JPComics_Image sorts before Jam because the uppercase 'P' (0x50) is lower than the
         * lowercase 'a' (0x61).
         */
        public static final int lsq_filter_JPComics_Image = 0x169b;
        public static final int lsq_filter_Jam = 0x169c;
        public static final int lsq_filter_Jelly = 0x169d;
        public static final int lsq_filter_Leica = 0x169e;
        public static final int lsq_filter_Lightcolor_Image = 0x169f;
        public static final int lsq_filter_Lightup = 0x16a0;
        public static final int lsq_filter_Longing = 0x16a1;
        public static final int lsq_filter_MagicBlue = 0x16a2;
        public static final int lsq_filter_MagicGreen = 0x16a3;
        public static final int lsq_filter_MagicPurple = 0x16a4;
        public static final int lsq_filter_MagicRed = 0x16a5;
        public static final int lsq_filter_MagicYellow = 0x16a6;
        public static final int lsq_filter_Missing = 0x16a7;
        public static final int lsq_filter_Monochrome_Image = 0x16a8;
        public static final int lsq_filter_Morning = 0x16a9;
        public static final int lsq_filter_Multicolor = 0x16aa;
        public static final int lsq_filter_Nature = 0x16ab;
        public static final int lsq_filter_Newborn = 0x16ac;
        public static final int lsq_filter_Nighttime = 0x16ad;
        public static final int lsq_filter_Noir = 0x16ae;
        /**
         * None (0x16af, 5807) and Normal (0x16b0, 5808) are neighbours whose values differ by one.
         * The earlier value goes to None because 'n' sorts before 'r' at the first differing
         * character. This line also crosses a carry, from af to b0.
         */
        public static final int lsq_filter_None = 0x16af;
        public static final int lsq_filter_Normal = 0x16b0;
        public static final int lsq_filter_Nostalgic = 0x16b1;
        public static final int lsq_filter_Nude = 0x16b2;
        public static final int lsq_filter_Orange = 0x16b3;
        public static final int lsq_filter_Orchid = 0x16b4;
        public static final int lsq_filter_Polychrome = 0x16b5;
        /**
         * Portrait_ block of 26 constants, from 0x16b6 to 0x16cf: 0x16cf - 0x16b6 = 0x19 = 25,
         * plus one. It sits after Polychrome ("Pol" before "Por") and before Powder ("Por" before
         * "Pow").
         */
        public static final int lsq_filter_Portrait_Bellflower = 0x16b6;
        public static final int lsq_filter_Portrait_Bright = 0x16b7;
        public static final int lsq_filter_Portrait_Candy = 0x16b8;
        public static final int lsq_filter_Portrait_Cherry = 0x16b9;
        public static final int lsq_filter_Portrait_Clear = 0x16ba;
        public static final int lsq_filter_Portrait_Cream = 0x16bb;
        public static final int lsq_filter_Portrait_Dawn = 0x16bc;
        public static final int lsq_filter_Portrait_Desserts = 0x16bd;
        public static final int lsq_filter_Portrait_Dusk = 0x16be;
        public static final int lsq_filter_Portrait_First = 0x16bf;
        public static final int lsq_filter_Portrait_Fog = 0x16c0;
        public static final int lsq_filter_Portrait_Icream = 0x16c1;
        public static final int lsq_filter_Portrait_Indifference = 0x16c2;
        public static final int lsq_filter_Portrait_Milk = 0x16c3;
        public static final int lsq_filter_Portrait_Moisten = 0x16c4;
        public static final int lsq_filter_Portrait_Natural = 0x16c5;
        public static final int lsq_filter_Portrait_Pale = 0x16c6;
        public static final int lsq_filter_Portrait_Pure = 0x16c7;
        public static final int lsq_filter_Portrait_Retro = 0x16c8;
        public static final int lsq_filter_Portrait_Rosy = 0x16c9;
        public static final int lsq_filter_Portrait_Ruddy = 0x16ca;
        public static final int lsq_filter_Portrait_Soda = 0x16cb;
        public static final int lsq_filter_Portrait_Spring = 0x16cc;
        public static final int lsq_filter_Portrait_Sweet = 0x16cd;
        public static final int lsq_filter_Portrait_Texture = 0x16ce;
        public static final int lsq_filter_Portrait_Warm = 0x16cf;
        public static final int lsq_filter_Powder = 0x16d0;
        public static final int lsq_filter_Purplemoon = 0x16d1;
        public static final int lsq_filter_Recall = 0x16d2;
        public static final int lsq_filter_Relaxed = 0x16d3;
        public static final int lsq_filter_RoseCarmine = 0x16d4;
        public static final int lsq_filter_Rough = 0x16d5;
        public static final int lsq_filter_Ruddy = 0x16d6;
        public static final int lsq_filter_Rum = 0x16d7;
        /**
         * Scenery_ block of 19 constants, from 0x16d8 to 0x16ea. Inside it, SNight (0x16e5) comes
         * before Silent (0x16e6) because the uppercase 'N' sorts ahead of the lowercase 'i'.
         */
        public static final int lsq_filter_Scenery_Afternoon = 0x16d8;
        public static final int lsq_filter_Scenery_Birch = 0x16d9;
        public static final int lsq_filter_Scenery_Blue = 0x16da;
        public static final int lsq_filter_Scenery_City = 0x16db;
        public static final int lsq_filter_Scenery_Film = 0x16dc;
        public static final int lsq_filter_Scenery_Flower = 0x16dd;
        public static final int lsq_filter_Scenery_Fresh = 0x16de;
        public static final int lsq_filter_Scenery_Grace = 0x16df;
        public static final int lsq_filter_Scenery_Innocence = 0x16e0;
        public static final int lsq_filter_Scenery_Izu = 0x16e1;
        public static final int lsq_filter_Scenery_Lautumn = 0x16e2;
        public static final int lsq_filter_Scenery_Picnic = 0x16e3;
        public static final int lsq_filter_Scenery_Rain = 0x16e4;
        public static final int lsq_filter_Scenery_SNight = 0x16e5;
        public static final int lsq_filter_Scenery_Silent = 0x16e6;
        public static final int lsq_filter_Scenery_Sunrise = 0x16e7;
        public static final int lsq_filter_Scenery_Sunset = 0x16e8;
        public static final int lsq_filter_Scenery_Tale = 0x16e9;
        public static final int lsq_filter_Scenery_Withered = 0x16ea;
        public static final int lsq_filter_SenseOfAutumn = 0x16eb;
        /**
         * Sharp_ block of 17 constants, from 0x16ec (Ash) to 0x16fc (Red). It follows
         * SenseOfAutumn at 0x16eb because 'e' sorts before 'h'.
         */
        public static final int lsq_filter_Sharp_Ash = 0x16ec;
        public static final int lsq_filter_Sharp_Black = 0x16ed;
        public static final int lsq_filter_Sharp_Contrast = 0x16ee;
        public static final int lsq_filter_Sharp_Dark = 0x16ef;
        public static final int lsq_filter_Sharp_Dream = 0x16f0;
        public static final int lsq_filter_Sharp_History = 0x16f1;
        public static final int lsq_filter_Sharp_Imprint = 0x16f2;
        public static final int lsq_filter_Sharp_Messy = 0x16f3;
        public static final int lsq_filter_Sharp_Mottled = 0x16f4;
        public static final int lsq_filter_Sharp_Neon = 0x16f5;
        public static final int lsq_filter_Sharp_Nostalgia = 0x16f6;
        public static final int lsq_filter_Sharp_Orange = 0x16f7;
        public static final int lsq_filter_Sharp_Otimes = 0x16f8;
        public static final int lsq_filter_Sharp_Past = 0x16f9;
        public static final int lsq_filter_Sharp_Pink = 0x16fa;
        public static final int lsq_filter_Sharp_Quiet = 0x16fb;
        public static final int lsq_filter_Sharp_Red = 0x16fc;
        /**
         * Skin-prefixed block of 13 constants, from SkinColorMixed at 0x16fd to SkinWhitening at
         * 0x1709. These names have no underscore after Skin, yet sorting still keeps them
         * together, ahead of Splendid because 'k' sorts before 'p'.
         */
        public static final int lsq_filter_SkinColorMixed = 0x16fd;
        public static final int lsq_filter_SkinJelly = 0x16fe;
        public static final int lsq_filter_SkinNature = 0x16ff;
        /**
         * A double carry: 0x16ff + 1 = 0x1700, which is 5887 to 5888. Both low digits wrap to 0 at
         * once while the step is still exactly one.
         */
        public static final int lsq_filter_SkinNoir = 0x1700;
        public static final int lsq_filter_SkinPink = 0x1701;
        public static final int lsq_filter_SkinPowder = 0x1702;
        public static final int lsq_filter_SkinRGBSpace = 0x1703;
        public static final int lsq_filter_SkinRuddy = 0x1704;
        public static final int lsq_filter_SkinSugar = 0x1705;
        public static final int lsq_filter_SkinTwiceMixed = 0x1706;
        /**
         * SkinTwiceMixedSigma (0x1707) directly follows SkinTwiceMixed (0x1706) under the rule
         * that a prefix sorts first.
         */
        public static final int lsq_filter_SkinTwiceMixedSigma = 0x1707;
        public static final int lsq_filter_SkinWhiteMixed = 0x1708;
        public static final int lsq_filter_SkinWhitening = 0x1709;
        public static final int lsq_filter_Splendid = 0x170a;
        public static final int lsq_filter_Starshine = 0x170b;
        public static final int lsq_filter_Sugar = 0x170c;
        public static final int lsq_filter_Summersunshine = 0x170d;
        public static final int lsq_filter_Sweet002 = 0x170e;
        public static final int lsq_filter_Thick = 0x170f;
        public static final int lsq_filter_Time = 0x1710;
        public static final int lsq_filter_USComics_Image = 0x1711;
        public static final int lsq_filter_Vintage = 0x1712;
        public static final int lsq_filter_Whitening = 0x1713;
        public static final int lsq_filter_Wintersunshine = 0x1714;
        public static final int lsq_filter_Years = 0x1715;
        public static final int lsq_filter_Yellowing = 0x1716;
        public static final int lsq_filter_Youth = 0x1717;
        /**
         * group_ block of 21 constants, from 0x1718 (5912) to 0x172c (5932). It comes after Youth
         * at 0x1717 because the lowercase 'g' sorts after every uppercase first letter used in the
         * filter names above.
         */
        public static final int lsq_filter_group_Beauty = 0x1718;
        public static final int lsq_filter_group_Cartoon_image = 0x1719;
        public static final int lsq_filter_group_EdgeEffects = 0x171a;
        /**
         * EdgeEffects001 follows EdgeEffects under the prefix rule. Further down, Lip001 (0x1722)
         * precedes LipGloss (0x1723) because the digit '0' (0x30) sorts before 'G' (0x47).
         */
        public static final int lsq_filter_group_EdgeEffects001 = 0x171b;
        public static final int lsq_filter_group_Enhance = 0x171c;
        public static final int lsq_filter_group_Food = 0x171d;
        public static final int lsq_filter_group_Food_Image = 0x171e;
        public static final int lsq_filter_group_GailyColoured = 0x171f;
        public static final int lsq_filter_group_Glare = 0x1720;
        public static final int lsq_filter_group_Leica = 0x1721;
        public static final int lsq_filter_group_Lip001 = 0x1722;
        public static final int lsq_filter_group_LipGloss = 0x1723;
        public static final int lsq_filter_group_Magic = 0x1724;
        public static final int lsq_filter_group_MeituBeauty = 0x1725;
        public static final int lsq_filter_group_Mottle = 0x1726;
        public static final int lsq_filter_group_Oldtimes = 0x1727;
        public static final int lsq_filter_group_Portrait_Image = 0x1728;
        public static final int lsq_filter_group_Scenery_Image = 0x1729;
        public static final int lsq_filter_group_Sharp_Image = 0x172a;
        public static final int lsq_filter_group_SnapSeed = 0x172b;
        public static final int lsq_filter_group_Travel = 0x172c;
        public static final int lsq_filter_online_title = 0x172d;
        public static final int lsq_filter_remove_msg = 0x172e;
        public static final int lsq_filter_remove_title = 0x172f;
        /**
         * set_ block of 42 constants, from 0x1730 (5936) to 0x1759 (5977). It follows online_title
         * and the two remove_ names, because 'o' < 'r' < 's'.
         */
        public static final int lsq_filter_set_adjustment = 0x1730;
        public static final int lsq_filter_set_aperture = 0x1731;
        public static final int lsq_filter_set_autumnColorThreshold = 0x1732;
        public static final int lsq_filter_set_blurSigma = 0x1733;
        public static final int lsq_filter_set_blurSize = 0x1734;
        public static final int lsq_filter_set_blurWeight = 0x1735;
        public static final int lsq_filter_set_brightness = 0x1736;
        public static final int lsq_filter_set_centerX = 0x1737;
        public static final int lsq_filter_set_centerY = 0x1738;
        public static final int lsq_filter_set_chinSize = 0x1739;
        public static final int lsq_filter_set_contrast = 0x173a;
        public static final int lsq_filter_set_degree = 0x173b;
        public static final int lsq_filter_set_distanceNormalizationFactor = 0x173c;
        public static final int lsq_filter_set_edgeStrength = 0x173d;
        public static final int lsq_filter_set_excessive = 0x173e;
        public static final int lsq_filter_set_exposure = 0x173f;
        public static final int lsq_filter_set_eyeSize = 0x1740;
        public static final int lsq_filter_set_highlights = 0x1741;
        public static final int lsq_filter_set_holy_light = 0x1742;
        public static final int lsq_filter_set_hue = 0x1743;
        /**
         * hueSpace follows hue under the prefix rule, at 0x1744 after 0x1743.
         */
        public static final int lsq_filter_set_hueSpace = 0x1744;
        public static final int lsq_filter_set_linear = 0x1745;
        public static final int lsq_filter_set_maskAlpha = 0x1746;
        public static final int lsq_filter_set_mixied = 0x1747;
        public static final int lsq_filter_set_radial = 0x1748;
        public static final int lsq_filter_set_radius = 0x1749;
        public static final int lsq_filter_set_retouchSize = 0x174a;
        public static final int lsq_filter_set_ruddy = 0x174b;
        public static final int lsq_filter_set_saturation = 0x174c;
        public static final int lsq_filter_set_selective = 0x174d;
        public static final int lsq_filter_set_shadows = 0x174e;
        public static final int lsq_filter_set_sharpness = 0x174f;
        public static final int lsq_filter_set_showType = 0x1750;
        public static final int lsq_filter_set_skinColorThreshold = 0x1751;
        /**
         * skinColorThresholdQuadraticMixture (0x1752) sits directly after skinColorThreshold
         * (0x1751), again because the shorter prefix comes first. showType at 0x1750 precedes
         * both, since "sh" sorts before "sk".
         */
        public static final int lsq_filter_set_skinColorThresholdQuadraticMixture = 0x1752;
        public static final int lsq_filter_set_smoothing = 0x1753;
        public static final int lsq_filter_set_speed = 0x1754;
        public static final int lsq_filter_set_temperature = 0x1755;
        public static final int lsq_filter_set_texture = 0x1756;
        public static final int lsq_filter_set_thresholdLevel = 0x1757;
        public static final int lsq_filter_set_vignette = 0x1758;
        public static final int lsq_filter_set_whitening = 0x1759;
        /**
         * Last lsq_filter_ name, 0x175a. The next prefix, lsq_geev2_, begins at 0x175b because 'f'
         * sorts before 'g'.
         */
        public static final int lsq_filter_text = 0x175a;
        /**
         * lsq_geev2_ block of ten constants, from 0x175b to 0x1764.
         */
        public static final int lsq_geev2_button_flash_model_auto = 0x175b;
        public static final int lsq_geev2_button_flash_model_off = 0x175c;
        public static final int lsq_geev2_button_flash_model_open = 0x175d;
        public static final int lsq_geev2_carema_goedit = 0x175e;
        public static final int lsq_geev2_carema_reCapture = 0x175f;
        public static final int lsq_geev2_filter_collection = 0x1760;
        public static final int lsq_geev2_filter_download = 0x1761;
        public static final int lsq_geev2_sticker_cate_default = 0x1762;
        public static final int lsq_geev2_sticker_cate_mood = 0x1763;
        public static final int lsq_geev2_sticker_cate_watermark = 0x1764;
        /**
         * lsq_inited (0x1765) sorts before lsq_initing (0x1766), since the names first differ at
         * 'e' versus 'i'.
         */
        public static final int lsq_inited = 0x1765;
        public static final int lsq_initing = 0x1766;
        public static final int lsq_loading_picture_failed = 0x1767;
        public static final int lsq_nav_back = 0x1768;
        public static final int lsq_nav_cancel = 0x1769;
        public static final int lsq_nav_complete = 0x176a;
        public static final int lsq_nav_more = 0x176b;
        public static final int lsq_nav_remove = 0x176c;
        /**
         * lsq_network_ block of seven constants, from 0x176d to 0x1773.
         */
        public static final int lsq_network_connection_failed = 0x176d;
        public static final int lsq_network_connection_interruption = 0x176e;
        public static final int lsq_network_connection_timeout = 0x176f;
        public static final int lsq_network_connection_without = 0x1770;
        public static final int lsq_network_paser_data_failed = 0x1771;
        public static final int lsq_network_request_error = 0x1772;
        public static final int lsq_network_request_return_error = 0x1773;
        public static final int lsq_refresh_list_view_state_hidden = 0x1774;
        public static final int lsq_refresh_list_view_state_lasttime = 0x1775;
        /**
         * load_more (0x1776) precedes loading (0x1777) because the underscore is 0x5f and 'i' is
         * 0x69. Here a punctuation character sorts before a lowercase letter.
         */
        public static final int lsq_refresh_list_view_state_load_more = 0x1776;
        public static final int lsq_refresh_list_view_state_loading = 0x1777;
        public static final int lsq_refresh_list_view_state_triggered = 0x1778;
        public static final int lsq_refresh_list_view_state_visible = 0x1779;
        public static final int lsq_remove_sticker_cancel = 0x177a;
        public static final int lsq_remove_sticker_confirm = 0x177b;
        public static final int lsq_remove_sticker_title = 0x177c;
        public static final int lsq_reset = 0x177d;
        /**
         * lsq_save_ block of nine constants, from 0x177e to 0x1786. lsq_sdk_name follows at 0x1787
         * because "sa" sorts before "sd".
         */
        public static final int lsq_save_insufficient_storage_space = 0x177e;
        public static final int lsq_save_not_found_sdcard = 0x177f;
        public static final int lsq_save_saveToAlbum = 0x1780;
        public static final int lsq_save_saveToAlbum_failed = 0x1781;
        public static final int lsq_save_saveToAlbum_succeed = 0x1782;
        public static final int lsq_save_saveToTemp = 0x1783;
        public static final int lsq_save_saveToTemp_completed = 0x1784;
        public static final int lsq_save_saveToTemp_failed = 0x1785;
        public static final int lsq_save_unsupport_storage_title = 0x1786;
        public static final int lsq_sdk_name = 0x1787;
        /**
         * lsq_sticker_ block of 21 constants, from 0x1788 to 0x179c. lsq_sticker_1_1 heads it
         * because the digit '1' (0x31) sorts before every letter.
         */
        public static final int lsq_sticker_1_1 = 0x1788;
        public static final int lsq_sticker_add = 0x1789;
        public static final int lsq_sticker_cate_all = 0x178a;
        public static final int lsq_sticker_cate_default = 0x178b;
        public static final int lsq_sticker_cate_frame = 0x178c;
        public static final int lsq_sticker_cate_history = 0x178d;
        public static final int lsq_sticker_cate_mood = 0x178e;
        public static final int lsq_sticker_cate_watermark = 0x178f;
        public static final int lsq_sticker_click = 0x1790;
        public static final int lsq_sticker_download_more = 0x1791;
        public static final int lsq_sticker_empty = 0x1792;
        public static final int lsq_sticker_empty_msg = 0x1793;
        public static final int lsq_sticker_latest = 0x1794;
        public static final int lsq_sticker_load_unexsit = 0x1795;
        public static final int lsq_sticker_loading = 0x1796;
        public static final int lsq_sticker_online_title = 0x1797;
        public static final int lsq_sticker_over_limit = 0x1798;
        public static final int lsq_sticker_remove_msg = 0x1799;
        public static final int lsq_sticker_remove_title = 0x179a;
        public static final int lsq_sticker_title = 0x179b;
        public static final int lsq_sticker_total_format = 0x179c;
        /**
         * The lsq_style_ names (0x179d to 0x179f) follow the sticker block because "sti" sorts
         * before "sty". lsq_text then begins at 0x17a0.
         */
        public static final int lsq_style_default_edit_icon_text_add = 0x179d;
        public static final int lsq_style_default_edit_icon_text_color = 0x179e;
        public static final int lsq_style_default_edit_icon_text_font = 0x179f;
        public static final int lsq_text = 0x17a0;
        public static final int lsq_text_beauty = 0x17a1;
        public static final int lsq_text_beauty_type = 0x17a2;
        public static final int lsq_text_comics = 0x17a3;
        public static final int lsq_text_sticker_background_color = 0x17a4;
        public static final int lsq_text_sticker_font_color = 0x17a5;
        public static final int lsq_text_sticker_stroke_color = 0x17a6;
        public static final int lsq_text_sticker_text_color = 0x17a7;
        public static final int lsq_text_sticker_text_shadow_color = 0x17a8;
        public static final int lsq_text_style_aligncenter = 0x17a9;
        public static final int lsq_text_style_alignleft = 0x17aa;
        public static final int lsq_text_style_alignright = 0x17ab;
        public static final int lsq_text_style_left_to_right = 0x17ac;
        public static final int lsq_text_style_right_to_left = 0x17ad;
        public static final int lsq_text_style_underline = 0x17ae;
        /**
         * Last lsq_ name, 0x17af (6063). Together with everything above, that makes 327 lsq_
         * constants starting at 0x1669: 6063 - 5737 + 1 = 327.
         */
        public static final int lsq_thin_face = 0x17af;
        /**
         * material_ block of 20 constants, from 0x17b0 (6064) to 0x17c3. It starts just after the
         * lsq_ names because 'm' sorts after 'l', and it crosses a carry from af to b0.
         */
        public static final int material_clock_display_divider = 0x17b0;
        public static final int material_clock_toggle_content_description = 0x17b1;
        public static final int material_hour_selection = 0x17b2;
        public static final int material_hour_suffix = 0x17b3;
        public static final int material_minute_selection = 0x17b4;
        public static final int material_minute_suffix = 0x17b5;
        public static final int material_motion_easing_accelerated = 0x17b6;
        public static final int material_motion_easing_decelerated = 0x17b7;
        public static final int material_motion_easing_emphasized = 0x17b8;
        public static final int material_motion_easing_linear = 0x17b9;
        public static final int material_motion_easing_standard = 0x17ba;
        public static final int material_slider_range_end = 0x17bb;
        public static final int material_slider_range_start = 0x17bc;
        public static final int material_timepicker_am = 0x17bd;
        public static final int material_timepicker_clock_mode_description = 0x17be;
        public static final int material_timepicker_hour = 0x17bf;
        public static final int material_timepicker_minute = 0x17c0;
        public static final int material_timepicker_pm = 0x17c1;
        public static final int material_timepicker_select_time = 0x17c2;
        public static final int material_timepicker_text_input_mode_description = 0x17c3;
        /**
         * mtrl_ block of 35 constants, from 0x17c4 (6084) to 0x17e6 (6118). It follows material_
         * because "ma" sorts before "mt".
         */
        public static final int mtrl_badge_numberless_content_description = 0x17c4;
        public static final int mtrl_chip_close_icon_content_description = 0x17c5;
        public static final int mtrl_exceed_max_badge_number_content_description = 0x17c6;
        public static final int mtrl_exceed_max_badge_number_suffix = 0x17c7;
        public static final int mtrl_picker_a11y_next_month = 0x17c8;
        public static final int mtrl_picker_a11y_prev_month = 0x17c9;
        public static final int mtrl_picker_announce_current_selection = 0x17ca;
        public static final int mtrl_picker_cancel = 0x17cb;
        public static final int mtrl_picker_confirm = 0x17cc;
        public static final int mtrl_picker_date_header_selected = 0x17cd;
        public static final int mtrl_picker_date_header_title = 0x17ce;
        public static final int mtrl_picker_date_header_unselected = 0x17cf;
        public static final int mtrl_picker_day_of_week_column_header = 0x17d0;
        public static final int mtrl_picker_invalid_format = 0x17d1;
        public static final int mtrl_picker_invalid_format_example = 0x17d2;
        public static final int mtrl_picker_invalid_format_use = 0x17d3;
        public static final int mtrl_picker_invalid_range = 0x17d4;
        public static final int mtrl_picker_navigate_to_year_description = 0x17d5;
        public static final int mtrl_picker_out_of_range = 0x17d6;
        public static final int mtrl_picker_range_header_only_end_selected = 0x17d7;
        public static final int mtrl_picker_range_header_only_start_selected = 0x17d8;
        public static final int mtrl_picker_range_header_selected = 0x17d9;
        public static final int mtrl_picker_range_header_title = 0x17da;
        public static final int mtrl_picker_range_header_unselected = 0x17db;
        public static final int mtrl_picker_save = 0x17dc;
        public static final int mtrl_picker_text_input_date_hint = 0x17dd;
        public static final int mtrl_picker_text_input_date_range_end_hint = 0x17de;
        public static final int mtrl_picker_text_input_date_range_start_hint = 0x17df;
        public static final int mtrl_picker_text_input_day_abbr = 0x17e0;
        public static final int mtrl_picker_text_input_month_abbr = 0x17e1;
        public static final int mtrl_picker_text_input_year_abbr = 0x17e2;
        public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x17e3;
        public static final int mtrl_picker_toggle_to_day_selection = 0x17e4;
        public static final int mtrl_picker_toggle_to_text_input_mode = 0x17e5;
        public static final int mtrl_picker_toggle_to_year_selection = 0x17e6;
        /**
         * The last four names, from 0x17e7 to 0x17ea, carry none of the prefixes above. They are
         * ordered as network_, password_, then path_, with "pas" before "pat".
         */
        public static final int network_unavailable_tip = 0x17e7;
        public static final int password_toggle_content_description = 0x17e8;
        public static final int path_password_eye = 0x17e9;
        /**
         * Highest value in the table, 0x17ea, which is 6122. So 386 constants fill 5737 through
         * 6122 with no gap. Keeping both the sort order and the one-step rule means that a name
         * added in the middle pushes every later value up by one, so any place holding an old
         * number would then match a different name.
         */
        public static final int path_password_eye_mask_strike_through = 0x17ea;
    }
}
