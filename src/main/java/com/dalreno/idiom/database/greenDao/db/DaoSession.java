/*
 * Creates the three table DAOs for one database connection and registers each under its entity
 * class. Each DAO gets its own copy of the shared configuration with an identity scope of the
 * requested type, so cached entities belong to this session. clear() empties those caches for all
 * three tables.
 */
package com.dalreno.idiom.database.greenDao.db;

import com.dalreno.idiom.data.db.ChooseIdiomTable;
import com.dalreno.idiom.data.db.GuessPictureTable;
import com.dalreno.idiom.data.db.IdiomSolitaireTable;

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

    private final DaoConfig chooseIdiomTableDaoConfig;
    private final DaoConfig guessPictureTableDaoConfig;
    private final DaoConfig idiomSolitaireTableDaoConfig;

    private final ChooseIdiomTableDao chooseIdiomTableDao;
    private final GuessPictureTableDao guessPictureTableDao;
    private final IdiomSolitaireTableDao idiomSolitaireTableDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for each DAO class, or get() returns null and construction
        // fails. Cloning keeps this session's identity cache separate from other sessions built
        // from the same map.
        chooseIdiomTableDaoConfig = daoConfigMap.get(ChooseIdiomTableDao.class).clone();
        chooseIdiomTableDaoConfig.initIdentityScope(type);

        guessPictureTableDaoConfig = daoConfigMap.get(GuessPictureTableDao.class).clone();
        guessPictureTableDaoConfig.initIdentityScope(type);

        idiomSolitaireTableDaoConfig = daoConfigMap.get(IdiomSolitaireTableDao.class).clone();
        idiomSolitaireTableDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have an identity scope, and each one
        // receives this session.
        chooseIdiomTableDao = new ChooseIdiomTableDao(chooseIdiomTableDaoConfig, this);
        guessPictureTableDao = new GuessPictureTableDao(guessPictureTableDaoConfig, this);
        idiomSolitaireTableDao = new IdiomSolitaireTableDao(idiomSolitaireTableDaoConfig, this);

        // Registration lets the session's generic entity methods find the right DAO by entity
        // class.
        registerDao(ChooseIdiomTable.class, chooseIdiomTableDao);
        registerDao(GuessPictureTable.class, guessPictureTableDao);
        registerDao(IdiomSolitaireTable.class, idiomSolitaireTableDao);
    }
    
    /**
     * Drops cached entities only; rows in the database are untouched.
     */
    public void clear() {
        chooseIdiomTableDaoConfig.clearIdentityScope();
        guessPictureTableDaoConfig.clearIdentityScope();
        idiomSolitaireTableDaoConfig.clearIdentityScope();
    }

    public ChooseIdiomTableDao getChooseIdiomTableDao() {
        return chooseIdiomTableDao;
    }

    public GuessPictureTableDao getGuessPictureTableDao() {
        return guessPictureTableDao;
    }

    public IdiomSolitaireTableDao getIdiomSolitaireTableDao() {
        return idiomSolitaireTableDao;
    }

}
