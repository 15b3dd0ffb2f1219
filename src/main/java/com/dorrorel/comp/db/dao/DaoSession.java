/*
 * Builds and holds one greenDAO session over a single Database. For each of the thirty-one entity
 * types it copies the template DaoConfig from the supplied map, gives the copy an identity scope
 * of the requested type, builds the matching DAO around that copy and registers the DAO under its
 * entity class. The constructor does this in three passes (configs, then DAOs, then registrations)
 * because each DAO needs its finished config and each registration needs its DAO. Callers fetch
 * DAOs through the getters. clear() empties every table's identity scope at once without touching
 * stored rows.
 */
package com.dorrorel.comp.db.dao;

import com.dorrorel.comp.db.article.data.Channel;
import com.dorrorel.comp.db.article.data.Subscribes;
import com.dorrorel.comp.db.common.data.Footprint;
import com.dorrorel.comp.db.data.Account;
import com.dorrorel.comp.db.data.Action;
import com.dorrorel.comp.db.data.BackgroundInfo;
import com.dorrorel.comp.db.data.BottomView;
import com.dorrorel.comp.db.data.CarContrast;
import com.dorrorel.comp.db.data.CarHistory;
import com.dorrorel.comp.db.data.CarSeriesHistory;
import com.dorrorel.comp.db.data.City;
import com.dorrorel.comp.db.data.CommonForum;
import com.dorrorel.comp.db.data.CommonNote;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.db.data.GifStickerCategory;
import com.dorrorel.comp.db.data.HotCity;
import com.dorrorel.comp.db.data.Message;
import com.dorrorel.comp.db.data.MessageDraft;
import com.dorrorel.comp.db.data.MessageIndex;
import com.dorrorel.comp.db.data.MotoCarContrast;
import com.dorrorel.comp.db.data.MotoHistory;
import com.dorrorel.comp.db.data.Music;
import com.dorrorel.comp.db.data.NavigationBottomInfo;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.comp.db.data.Province;
import com.dorrorel.comp.db.data.ProvinceLetter;
import com.dorrorel.comp.db.data.SearchHistory;
import com.dorrorel.comp.db.data.Sticker;
import com.dorrorel.comp.db.data.StickerCategory;
import com.dorrorel.comp.db.data.VideoCallRecord;
import com.dorrorel.comp.db.data.XBBDraft;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per table, each a clone taken in the constructor. The clone, not the map's
     * template, carries this session's identity scope, and clear() empties that scope.
     */
    private final DaoConfig channelDaoConfig;
    private final DaoConfig subscribesDaoConfig;
    private final DaoConfig footprintDaoConfig;
    private final DaoConfig accountDaoConfig;
    private final DaoConfig actionDaoConfig;
    private final DaoConfig backgroundInfoDaoConfig;
    private final DaoConfig bottomViewDaoConfig;
    private final DaoConfig carContrastDaoConfig;
    private final DaoConfig carHistoryDaoConfig;
    private final DaoConfig carSeriesHistoryDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig commonForumDaoConfig;
    private final DaoConfig commonNoteDaoConfig;
    private final DaoConfig draftDaoConfig;
    private final DaoConfig gifStickerCategoryDaoConfig;
    private final DaoConfig hotCityDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig messageDraftDaoConfig;
    private final DaoConfig messageIndexDaoConfig;
    private final DaoConfig motoCarContrastDaoConfig;
    private final DaoConfig motoHistoryDaoConfig;
    private final DaoConfig musicDaoConfig;
    private final DaoConfig navigationBottomInfoDaoConfig;
    private final DaoConfig paragraphDaoConfig;
    private final DaoConfig provinceDaoConfig;
    private final DaoConfig provinceLetterDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig stickerDaoConfig;
    private final DaoConfig stickerCategoryDaoConfig;
    private final DaoConfig videoCallRecordDaoConfig;
    private final DaoConfig xBBDraftDaoConfig;

    /**
     * Built once in the constructor over the configs above and never reassigned, so each getter
     * hands out the same instance for the life of the session.
     */
    private final ChannelDao channelDao;
    private final SubscribesDao subscribesDao;
    private final FootprintDao footprintDao;
    private final AccountDao accountDao;
    private final ActionDao actionDao;
    private final BackgroundInfoDao backgroundInfoDao;
    private final BottomViewDao bottomViewDao;
    private final CarContrastDao carContrastDao;
    private final CarHistoryDao carHistoryDao;
    private final CarSeriesHistoryDao carSeriesHistoryDao;
    private final CityDao cityDao;
    private final CommonForumDao commonForumDao;
    private final CommonNoteDao commonNoteDao;
    private final DraftDao draftDao;
    private final GifStickerCategoryDao gifStickerCategoryDao;
    private final HotCityDao hotCityDao;
    private final MessageDao messageDao;
    private final MessageDraftDao messageDraftDao;
    private final MessageIndexDao messageIndexDao;
    private final MotoCarContrastDao motoCarContrastDao;
    private final MotoHistoryDao motoHistoryDao;
    private final MusicDao musicDao;
    private final NavigationBottomInfoDao navigationBottomInfoDao;
    private final ParagraphDao paragraphDao;
    private final ProvinceDao provinceDao;
    private final ProvinceLetterDao provinceLetterDao;
    private final SearchHistoryDao searchHistoryDao;
    private final StickerDao stickerDao;
    private final StickerCategoryDao stickerCategoryDao;
    private final VideoCallRecordDao videoCallRecordDao;
    private final XBBDraftDao xBBDraftDao;

    /**
     * type picks the identity-scope kind used for every table. daoConfigMap must hold an entry for
     * each of the thirty-one DAO classes: a missing key makes get return null, the clone after it
     * throws NullPointerException, and no session is built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        // The database stored here is the one the generic entity methods inherited from
        // AbstractDaoSession work on, alongside the DAOs registered below.
        super(db);

        // Cloning leaves the template in the map unchanged, so the same map can build further
        // sessions. Each session then initialises its own scope on its own copy. Two sessions made
        // from one map therefore cache a loaded Channel row as two separate objects rather than
        // sharing one.
        channelDaoConfig = daoConfigMap.get(ChannelDao.class).clone();
        // Must come after the clone and before the DAO is constructed below, because a greenDAO
        // DAO takes its identity scope from its config when it is built. A scope set later would
        // not be seen by that DAO.
        channelDaoConfig.initIdentityScope(type);

        subscribesDaoConfig = daoConfigMap.get(SubscribesDao.class).clone();
        subscribesDaoConfig.initIdentityScope(type);

        footprintDaoConfig = daoConfigMap.get(FootprintDao.class).clone();
        footprintDaoConfig.initIdentityScope(type);

        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        actionDaoConfig = daoConfigMap.get(ActionDao.class).clone();
        actionDaoConfig.initIdentityScope(type);

        backgroundInfoDaoConfig = daoConfigMap.get(BackgroundInfoDao.class).clone();
        backgroundInfoDaoConfig.initIdentityScope(type);

        bottomViewDaoConfig = daoConfigMap.get(BottomViewDao.class).clone();
        bottomViewDaoConfig.initIdentityScope(type);

        carContrastDaoConfig = daoConfigMap.get(CarContrastDao.class).clone();
        carContrastDaoConfig.initIdentityScope(type);

        carHistoryDaoConfig = daoConfigMap.get(CarHistoryDao.class).clone();
        carHistoryDaoConfig.initIdentityScope(type);

        carSeriesHistoryDaoConfig = daoConfigMap.get(CarSeriesHistoryDao.class).clone();
        carSeriesHistoryDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        commonForumDaoConfig = daoConfigMap.get(CommonForumDao.class).clone();
        commonForumDaoConfig.initIdentityScope(type);

        commonNoteDaoConfig = daoConfigMap.get(CommonNoteDao.class).clone();
        commonNoteDaoConfig.initIdentityScope(type);

        draftDaoConfig = daoConfigMap.get(DraftDao.class).clone();
        draftDaoConfig.initIdentityScope(type);

        gifStickerCategoryDaoConfig = daoConfigMap.get(GifStickerCategoryDao.class).clone();
        gifStickerCategoryDaoConfig.initIdentityScope(type);

        hotCityDaoConfig = daoConfigMap.get(HotCityDao.class).clone();
        hotCityDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        messageDraftDaoConfig = daoConfigMap.get(MessageDraftDao.class).clone();
        messageDraftDaoConfig.initIdentityScope(type);

        messageIndexDaoConfig = daoConfigMap.get(MessageIndexDao.class).clone();
        messageIndexDaoConfig.initIdentityScope(type);

        motoCarContrastDaoConfig = daoConfigMap.get(MotoCarContrastDao.class).clone();
        motoCarContrastDaoConfig.initIdentityScope(type);

        motoHistoryDaoConfig = daoConfigMap.get(MotoHistoryDao.class).clone();
        motoHistoryDaoConfig.initIdentityScope(type);

        musicDaoConfig = daoConfigMap.get(MusicDao.class).clone();
        musicDaoConfig.initIdentityScope(type);

        navigationBottomInfoDaoConfig = daoConfigMap.get(NavigationBottomInfoDao.class).clone();
        navigationBottomInfoDaoConfig.initIdentityScope(type);

        paragraphDaoConfig = daoConfigMap.get(ParagraphDao.class).clone();
        paragraphDaoConfig.initIdentityScope(type);

        provinceDaoConfig = daoConfigMap.get(ProvinceDao.class).clone();
        provinceDaoConfig.initIdentityScope(type);

        provinceLetterDaoConfig = daoConfigMap.get(ProvinceLetterDao.class).clone();
        provinceLetterDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        stickerDaoConfig = daoConfigMap.get(StickerDao.class).clone();
        stickerDaoConfig.initIdentityScope(type);

        stickerCategoryDaoConfig = daoConfigMap.get(StickerCategoryDao.class).clone();
        stickerCategoryDaoConfig.initIdentityScope(type);

        videoCallRecordDaoConfig = daoConfigMap.get(VideoCallRecordDao.class).clone();
        videoCallRecordDaoConfig.initIdentityScope(type);

        xBBDraftDaoConfig = daoConfigMap.get(XBBDraftDao.class).clone();
        xBBDraftDaoConfig.initIdentityScope(type);

        // Second pass, run only once every config has its scope. Each DAO gets its config and a
        // back-reference to this session; FootprintDao, for one, keeps that reference and hands it
        // to the entities it attaches.
        channelDao = new ChannelDao(channelDaoConfig, this);
        subscribesDao = new SubscribesDao(subscribesDaoConfig, this);
        footprintDao = new FootprintDao(footprintDaoConfig, this);
        accountDao = new AccountDao(accountDaoConfig, this);
        actionDao = new ActionDao(actionDaoConfig, this);
        backgroundInfoDao = new BackgroundInfoDao(backgroundInfoDaoConfig, this);
        bottomViewDao = new BottomViewDao(bottomViewDaoConfig, this);
        carContrastDao = new CarContrastDao(carContrastDaoConfig, this);
        carHistoryDao = new CarHistoryDao(carHistoryDaoConfig, this);
        carSeriesHistoryDao = new CarSeriesHistoryDao(carSeriesHistoryDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        commonForumDao = new CommonForumDao(commonForumDaoConfig, this);
        commonNoteDao = new CommonNoteDao(commonNoteDaoConfig, this);
        draftDao = new DraftDao(draftDaoConfig, this);
        gifStickerCategoryDao = new GifStickerCategoryDao(gifStickerCategoryDaoConfig, this);
        hotCityDao = new HotCityDao(hotCityDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        messageDraftDao = new MessageDraftDao(messageDraftDaoConfig, this);
        messageIndexDao = new MessageIndexDao(messageIndexDaoConfig, this);
        motoCarContrastDao = new MotoCarContrastDao(motoCarContrastDaoConfig, this);
        motoHistoryDao = new MotoHistoryDao(motoHistoryDaoConfig, this);
        musicDao = new MusicDao(musicDaoConfig, this);
        navigationBottomInfoDao = new NavigationBottomInfoDao(navigationBottomInfoDaoConfig, this);
        paragraphDao = new ParagraphDao(paragraphDaoConfig, this);
        provinceDao = new ProvinceDao(provinceDaoConfig, this);
        provinceLetterDao = new ProvinceLetterDao(provinceLetterDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        stickerDao = new StickerDao(stickerDaoConfig, this);
        stickerCategoryDao = new StickerCategoryDao(stickerCategoryDaoConfig, this);
        videoCallRecordDao = new VideoCallRecordDao(videoCallRecordDaoConfig, this);
        xBBDraftDao = new XBBDraftDao(xBBDraftDaoConfig, this);

        // Third pass: registerDao maps each entity class to its DAO. This lets the inherited
        // generic session methods, which take only an entity or its class, find the right DAO. An
        // entity class left out here would not be found by those methods, even though its getter
        // still works.
        registerDao(Channel.class, channelDao);
        registerDao(Subscribes.class, subscribesDao);
        registerDao(Footprint.class, footprintDao);
        registerDao(Account.class, accountDao);
        registerDao(Action.class, actionDao);
        registerDao(BackgroundInfo.class, backgroundInfoDao);
        registerDao(BottomView.class, bottomViewDao);
        registerDao(CarContrast.class, carContrastDao);
        registerDao(CarHistory.class, carHistoryDao);
        registerDao(CarSeriesHistory.class, carSeriesHistoryDao);
        registerDao(City.class, cityDao);
        registerDao(CommonForum.class, commonForumDao);
        registerDao(CommonNote.class, commonNoteDao);
        registerDao(Draft.class, draftDao);
        registerDao(GifStickerCategory.class, gifStickerCategoryDao);
        registerDao(HotCity.class, hotCityDao);
        registerDao(Message.class, messageDao);
        registerDao(MessageDraft.class, messageDraftDao);
        registerDao(MessageIndex.class, messageIndexDao);
        registerDao(MotoCarContrast.class, motoCarContrastDao);
        registerDao(MotoHistory.class, motoHistoryDao);
        registerDao(Music.class, musicDao);
        registerDao(NavigationBottomInfo.class, navigationBottomInfoDao);
        registerDao(Paragraph.class, paragraphDao);
        registerDao(Province.class, provinceDao);
        registerDao(ProvinceLetter.class, provinceLetterDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(Sticker.class, stickerDao);
        registerDao(StickerCategory.class, stickerCategoryDao);
        registerDao(VideoCallRecord.class, videoCallRecordDao);
        registerDao(XBBDraft.class, xBBDraftDao);
    }

    /**
     * Drops every cached entity so the next load or query builds objects from the current database
     * rows instead of returning ones already in memory. Nothing in the database is deleted. A
     * table added to the session must also get a line here, or its cache would outlive clear().
     */
    public void clear() {
        channelDaoConfig.clearIdentityScope();
        subscribesDaoConfig.clearIdentityScope();
        footprintDaoConfig.clearIdentityScope();
        accountDaoConfig.clearIdentityScope();
        actionDaoConfig.clearIdentityScope();
        backgroundInfoDaoConfig.clearIdentityScope();
        bottomViewDaoConfig.clearIdentityScope();
        carContrastDaoConfig.clearIdentityScope();
        carHistoryDaoConfig.clearIdentityScope();
        carSeriesHistoryDaoConfig.clearIdentityScope();
        cityDaoConfig.clearIdentityScope();
        commonForumDaoConfig.clearIdentityScope();
        commonNoteDaoConfig.clearIdentityScope();
        draftDaoConfig.clearIdentityScope();
        gifStickerCategoryDaoConfig.clearIdentityScope();
        hotCityDaoConfig.clearIdentityScope();
        messageDaoConfig.clearIdentityScope();
        messageDraftDaoConfig.clearIdentityScope();
        messageIndexDaoConfig.clearIdentityScope();
        motoCarContrastDaoConfig.clearIdentityScope();
        motoHistoryDaoConfig.clearIdentityScope();
        musicDaoConfig.clearIdentityScope();
        navigationBottomInfoDaoConfig.clearIdentityScope();
        paragraphDaoConfig.clearIdentityScope();
        provinceDaoConfig.clearIdentityScope();
        provinceLetterDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        stickerDaoConfig.clearIdentityScope();
        stickerCategoryDaoConfig.clearIdentityScope();
        videoCallRecordDaoConfig.clearIdentityScope();
        xBBDraftDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor. None creates a DAO or touches the
     * database, so repeated calls are cheap and return the identical object.
     */
    public ChannelDao getChannelDao() {
        return channelDao;
    }

    public SubscribesDao getSubscribesDao() {
        return subscribesDao;
    }

    public FootprintDao getFootprintDao() {
        return footprintDao;
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public ActionDao getActionDao() {
        return actionDao;
    }

    public BackgroundInfoDao getBackgroundInfoDao() {
        return backgroundInfoDao;
    }

    public BottomViewDao getBottomViewDao() {
        return bottomViewDao;
    }

    public CarContrastDao getCarContrastDao() {
        return carContrastDao;
    }

    public CarHistoryDao getCarHistoryDao() {
        return carHistoryDao;
    }

    public CarSeriesHistoryDao getCarSeriesHistoryDao() {
        return carSeriesHistoryDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public CommonForumDao getCommonForumDao() {
        return commonForumDao;
    }

    public CommonNoteDao getCommonNoteDao() {
        return commonNoteDao;
    }

    public DraftDao getDraftDao() {
        return draftDao;
    }

    public GifStickerCategoryDao getGifStickerCategoryDao() {
        return gifStickerCategoryDao;
    }

    public HotCityDao getHotCityDao() {
        return hotCityDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public MessageDraftDao getMessageDraftDao() {
        return messageDraftDao;
    }

    public MessageIndexDao getMessageIndexDao() {
        return messageIndexDao;
    }

    public MotoCarContrastDao getMotoCarContrastDao() {
        return motoCarContrastDao;
    }

    public MotoHistoryDao getMotoHistoryDao() {
        return motoHistoryDao;
    }

    public MusicDao getMusicDao() {
        return musicDao;
    }

    public NavigationBottomInfoDao getNavigationBottomInfoDao() {
        return navigationBottomInfoDao;
    }

    public ParagraphDao getParagraphDao() {
        return paragraphDao;
    }

    public ProvinceDao getProvinceDao() {
        return provinceDao;
    }

    public ProvinceLetterDao getProvinceLetterDao() {
        return provinceLetterDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public StickerDao getStickerDao() {
        return stickerDao;
    }

    public StickerCategoryDao getStickerCategoryDao() {
        return stickerCategoryDao;
    }

    public VideoCallRecordDao getVideoCallRecordDao() {
        return videoCallRecordDao;
    }

    /**
     * Last of the getters. A new table needs six matching additions: a config field, a DAO field,
     * its clone-and-scope step, its construction, its registration and its clear() line, plus a
     * getter like this one.
     */
    public XBBDraftDao getXBBDraftDao() {
        return xBBDraftDao;
    }

}
