/*
 * Builds one implementation per platform service by class name and passes the launcher on to each.
 * The constructor instantiates them reflectively, inject hands the same launcher object to each
 * one, and the accessors give them to callers. inject must follow construction before any service
 * is used, since the implementations take their context from it.
 */
package com.dralevia.idlequest.platform;

import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.dralevia.idlequest.ads.IAds;

public class PlatformUtils<T> implements LauncherInjectable<T> {


    private IAds ads;
    private IBilling billing;
    private IFirebase firebase;
    private IPlatformGeneral misc;
    private IAppsFlyer appsFlyer;
    private INotificationHandler notificationHandler;
    private ISupport support;
    private ILocalDB localDB;

    public PlatformUtils() {
        createInstances();
    }

    /**
     * Class names are resolved at runtime, so this class has no compile-time reference to the
     * implementation classes. All creations share one try block: if one class cannot be loaded,
     * every field after it stays null. For example, a missing BillingImpl leaves billing through
     * support unset while ads is already built, and inject then fails with a NullPointerException
     * at billing.inject.
     */
    private void createInstances() {
        try {
            ads = (IAds) ClassReflection.newInstance(ClassReflection.forName("com.dralevia.idlequest.platform." + "AdsImpl"));
            billing = (IBilling) ClassReflection.newInstance(ClassReflection.forName("com.dralevia.idlequest.platform." + "BillingImpl"));
            misc = (IPlatformGeneral) ClassReflection.newInstance(ClassReflection.forName("com.dralevia.idlequest.platform." + "PlatformGeneralImpl"));
            appsFlyer = (IAppsFlyer) ClassReflection.newInstance(ClassReflection.forName("com.dralevia.idlequest.platform." + "AppsFlyerImpl"));
            firebase = (IFirebase) ClassReflection.newInstance(ClassReflection.forName("com.dralevia.idlequest.platform." + "FirebaseImpl"));
            notificationHandler = (INotificationHandler) ClassReflection.newInstance(ClassReflection.forName("com.dralevia.idlequest.platform." + "NotificationHandlerImpl"));
            localDB = (ILocalDB) ClassReflection.newInstance(ClassReflection.forName("com.dralevia.idlequest.platform." + "LocalDBImpl"));
            support = (ISupport) ClassReflection.newInstance(ClassReflection.forName("com.dralevia.idlequest.platform." + "SupportImpl"));
            // Printed only after every class in the list has been created.
            System.out.println("Platform Tools: loaded");
        } catch (ReflectionException e) {
            e.printStackTrace();
        }
    }

    public IAppsFlyer AppsFlyer() {return appsFlyer;}

    public IAds Ads() { return  ads;}
    public IBilling Billing() {return billing;}
    public IPlatformGeneral Misc() {return misc;}
    public IFirebase Firebase() { return  firebase;}
    public INotificationHandler NotificationHandler() { return notificationHandler;}
    public ISupport Support() {return support;}

    @Override
    public void inject(T injectable) {
        billing.inject(injectable);
        ads.inject(injectable);
        misc.inject(injectable);
        appsFlyer.inject(injectable);
        firebase.inject(injectable);
        notificationHandler.inject(injectable);
        localDB.inject(injectable);
        support.inject(injectable);
    }

    @Override
    public void dispose() {
        ads.dispose();
        billing.dispose();
        misc.dispose();
        appsFlyer.dispose();
        notificationHandler.dispose();
        localDB.dispose();
        support.dispose();
    }

    public ILocalDB getLocalDB() {
        return localDB;
    }
}
