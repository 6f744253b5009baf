/*
 * Declares the ObjectBox schema for the app's 21 stored entity types and hands it to a store
 * builder. getModel passes one shared ModelBuilder through a buildEntity method per type. Each
 * method sets the entity's local id and uid, its typed properties with their flags, and any
 * indexes and relations, then closes the entity with entityDone. builder wraps the serialized
 * model in a BoxStoreBuilder and registers the matching EntityInfo instance for every type, so the
 * model bytes and the registered classes describe the same 21 entities. The last entity, index and
 * relation ids recorded at the top of getModel equal the highest ids declared further down.
 */
package obsaro.pc.bralelia;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

import obsaro.pc.bralelia.base.data.model.BaseDBEntity_;
import obsaro.pc.bralelia.common.presentation.model.InstallReferrer_;
import obsaro.pc.bralelia.connections.data.ConnectionDataEntity_;
import obsaro.pc.bralelia.consultations.data.model.ChatNotificationEntity_;
import obsaro.pc.bralelia.consultations.data.model.ChatNotificationMessageEntity_;
import obsaro.pc.bralelia.consultations.data.model.MissedCallEntity_;
import obsaro.pc.bralelia.consultations.data.model.RecentCallEntity_;
import obsaro.pc.bralelia.consultations.data.model.RecentChatEntity_;
import obsaro.pc.bralelia.consultations.domain.model.FirebaseUser_;
import obsaro.pc.bralelia.finances.data.model.BankDetailsEntity_;
import obsaro.pc.bralelia.finances.data.model.ConvertBraleliaCoinsEntity_;
import obsaro.pc.bralelia.live.data.model.BroadcastNotifyMeNotificationEntity_;
import obsaro.pc.bralelia.notification.domain.model.ActionEntity_;
import obsaro.pc.bralelia.notification.domain.model.NotificationEntity_;
import obsaro.pc.bralelia.pickers.data.model.CountryDataEntity_;
import obsaro.pc.bralelia.pickers.data.model.LanguageDataEntity_;
import obsaro.pc.bralelia.profile.domain.model.AppBadgesDataEntity_;
import obsaro.pc.bralelia.settings.domain.model.SectionDomainEntity_;
import obsaro.pc.bralelia.settings.domain.model.SettingDomainEntity_;
import obsaro.pc.bralelia.settings.domain.model.SettingsDomainEntity_;
import obsaro.pc.bralelia.voip.domain.model.CallUserDataEntity_;

/**
 * Has only static methods; the ModelBuilder lives only inside one getModel call, so no state
 * survives between calls.
 */
public class MyObjectBox {

    /**
     * Returns an unbuilt BoxStoreBuilder for the caller to configure and build. getModel runs
     * again on every call, so each call serializes the model afresh.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // The 21 registrations here and the 21 buildEntity calls in getModel name the same types
        // in the same alphabetical order. An entity added to only one of the two lists leaves the
        // model and the registered classes out of step.
        builder.entity(ActionEntity_.__INSTANCE);
        builder.entity(AppBadgesDataEntity_.__INSTANCE);
        builder.entity(BankDetailsEntity_.__INSTANCE);
        builder.entity(BaseDBEntity_.__INSTANCE);
        builder.entity(BroadcastNotifyMeNotificationEntity_.__INSTANCE);
        builder.entity(CallUserDataEntity_.__INSTANCE);
        builder.entity(ChatNotificationEntity_.__INSTANCE);
        builder.entity(ChatNotificationMessageEntity_.__INSTANCE);
        builder.entity(ConnectionDataEntity_.__INSTANCE);
        builder.entity(ConvertBraleliaCoinsEntity_.__INSTANCE);
        builder.entity(CountryDataEntity_.__INSTANCE);
        builder.entity(FirebaseUser_.__INSTANCE);
        builder.entity(InstallReferrer_.__INSTANCE);
        builder.entity(LanguageDataEntity_.__INSTANCE);
        builder.entity(MissedCallEntity_.__INSTANCE);
        builder.entity(NotificationEntity_.__INSTANCE);
        builder.entity(RecentCallEntity_.__INSTANCE);
        builder.entity(RecentChatEntity_.__INSTANCE);
        builder.entity(SectionDomainEntity_.__INSTANCE);
        builder.entity(SettingDomainEntity_.__INSTANCE);
        builder.entity(SettingsDomainEntity_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        // Each buildEntity method below adds one entity to this shared builder and closes it with
        // entityDone before getModel moves to the next one.
        ModelBuilder modelBuilder = new ModelBuilder();
        // Records the highest entity local id and its uid. This pair equals SettingsDomainEntity's
        // id(21, ...), the largest entity id declared below. A new entity would take id 22, and
        // this pair would move to it.
        modelBuilder.lastEntityId(21, 5888792106827370213L);
        // Records the highest index id, 13, which is the unique index on
        // SettingsDomainEntity.type. Index ids 1 to 13 are spread over ConnectionDataEntity (1–2),
        // RecentCallEntity (3–7), RecentChatEntity (8–12) and SettingsDomainEntity (13).
        modelBuilder.lastIndexId(13, 9205558036372800889L);
        // Records the highest relation id, 3, which is SectionDomainEntity's settings relation.
        // Ids 1 and 2 are the messages relation on ChatNotificationEntity and the actions relation
        // on NotificationEntity.
        modelBuilder.lastRelationId(3, 3341499527892010184L);
        buildEntityActionEntity(modelBuilder);
        buildEntityAppBadgesDataEntity(modelBuilder);
        buildEntityBankDetailsEntity(modelBuilder);
        buildEntityBaseDBEntity(modelBuilder);
        buildEntityBroadcastNotifyMeNotificationEntity(modelBuilder);
        buildEntityCallUserDataEntity(modelBuilder);
        buildEntityChatNotificationEntity(modelBuilder);
        buildEntityChatNotificationMessageEntity(modelBuilder);
        buildEntityConnectionDataEntity(modelBuilder);
        buildEntityConvertBraleliaCoinsEntity(modelBuilder);
        buildEntityCountryDataEntity(modelBuilder);
        buildEntityFirebaseUser(modelBuilder);
        buildEntityInstallReferrer(modelBuilder);
        buildEntityLanguageDataEntity(modelBuilder);
        buildEntityMissedCallEntity(modelBuilder);
        buildEntityNotificationEntity(modelBuilder);
        buildEntityRecentCallEntity(modelBuilder);
        buildEntityRecentChatEntity(modelBuilder);
        buildEntitySectionDomainEntity(modelBuilder);
        buildEntitySettingDomainEntity(modelBuilder);
        buildEntitySettingsDomainEntity(modelBuilder);
        // Serializes the whole model into the byte array that the BoxStoreBuilder constructor
        // takes.
        return modelBuilder.build();
    }

    private static void buildEntityActionEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityActionEntity = modelBuilder.entity("ActionEntity");
        // Sets entity local id 1 and its uid. lastPropertyId names objectId at 5, the highest
        // property id, so a new property here would take id 6. NotificationEntity's actions
        // relation targets this same id/uid pair.
        entityActionEntity.id(1, 3671172449367447021L).lastPropertyId(5, 260726747188310892L);
        entityActionEntity.flags(1);
        // Type 9 is a String, so this "id" is an ordinary text column; the object key is objectId
        // below.
        entityActionEntity.property("id", 9).id(1, 2611900463488487892L);
        // Type 5 is a 32-bit int.
        entityActionEntity.property("action", 5).id(2, 5704078983526212895L);
        entityActionEntity.property("valueParam", 9).id(3, 1317175064282186991L);
        entityActionEntity.property("text", 9).id(4, 5518535425027927583L);
        // Type 6 is a long. Flag 1 marks this property as the object id, which the store assigns
        // when an object with id 0 is put.
        entityActionEntity.property("objectId", 6).id(5, 260726747188310892L)
                .flags(1);
        entityActionEntity.entityDone();
    }

    private static void buildEntityAppBadgesDataEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityAppBadgesDataEntity = modelBuilder.entity("AppBadgesDataEntity");
        // Five int counters plus the long objectBoxId key make six properties, and lastPropertyId
        // names the sixth.
        entityAppBadgesDataEntity.id(2, 8016217245562015942L).lastPropertyId(6, 6707803739842056688L);
        entityAppBadgesDataEntity.flags(1);
        entityAppBadgesDataEntity.property("notificationsBadgeCount", 5).id(1, 965234824654425405L);
        entityAppBadgesDataEntity.property("freeConsultationsBadgeCount", 5).id(2, 2908337159893869284L);
        entityAppBadgesDataEntity.property("voiceCallsBadgeCount", 5).id(3, 7699873735151327762L);
        entityAppBadgesDataEntity.property("videoCallsBadgeCount", 5).id(4, 2646809573715965801L);
        entityAppBadgesDataEntity.property("chatsBadgeCount", 5).id(5, 8305214278744568450L);
        // The id flag appears here without 128, so objectBoxId is not self-assignable and the
        // store hands out the values.
        entityAppBadgesDataEntity.property("objectBoxId", 6).id(6, 6707803739842056688L)
                .flags(1);
        entityAppBadgesDataEntity.entityDone();
    }

    private static void buildEntityBankDetailsEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBankDetailsEntity = modelBuilder.entity("BankDetailsEntity");
        // No entity flags here, so the store is not told to use a no-arg constructor.
        // ConvertBraleliaCoinsEntity, CountryDataEntity, LanguageDataEntity and SettingsDomainEntity
        // are the same.
        entityBankDetailsEntity.id(3, 8360443986040049119L).lastPropertyId(13, 780918182130729513L);
        // residence, nationality and the other text fields are type 9 strings. birthdate is stored
        // as a type 6 long, and the schema does not fix its unit.
        entityBankDetailsEntity.property("residence", 9).id(1, 5046030224665576179L);
        entityBankDetailsEntity.property("nationality", 9).id(2, 7094826035571853166L);
        entityBankDetailsEntity.property("birthdate", 6).id(3, 4802977081938347248L);
        entityBankDetailsEntity.property("bankAccountIBAN", 9).id(4, 3970149238767863817L);
        entityBankDetailsEntity.property("bankAccountBIC", 9).id(5, 3896954665178597453L);
        entityBankDetailsEntity.property("fname", 9).id(6, 7673704651474781546L);
        entityBankDetailsEntity.property("lname", 9).id(7, 4046407411505010632L);
        entityBankDetailsEntity.property("addressLine", 9).id(8, 6797674405802875272L);
        entityBankDetailsEntity.property("city", 9).id(9, 3828009924404744258L);
        entityBankDetailsEntity.property("postalCode", 9).id(10, 1893979794454026675L);
        entityBankDetailsEntity.property("binanceID", 9).id(11, 2028894103342932748L);
        // cashoutOptions is a single int and not a list.
        entityBankDetailsEntity.property("cashoutOptions", 5).id(12, 354295568875871386L);
        // Flags 129 are 1 (object id) plus 128 (self-assignable id). An object can carry its own
        // id, so a put whose id already exists replaces that object, while id 0 still asks the
        // store for a new one.
        entityBankDetailsEntity.property("id", 6).id(13, 780918182130729513L)
                .flags(129);
        entityBankDetailsEntity.entityDone();
    }

    private static void buildEntityBaseDBEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBaseDBEntity = modelBuilder.entity("BaseDBEntity");
        // Declares two properties: a self-assignable long id and a string identifier.
        // CallUserDataEntity, InstallReferrer, SectionDomainEntity and SettingDomainEntity open
        // with the same pair at property ids 1 and 2.
        entityBaseDBEntity.id(4, 1998562710971761030L).lastPropertyId(2, 4015212484040906112L);
        entityBaseDBEntity.flags(1);
        entityBaseDBEntity.property("id", 6).id(1, 9079435123540081869L)
                .flags(129);
        entityBaseDBEntity.property("identifier", 9).id(2, 4015212484040906112L);
        entityBaseDBEntity.entityDone();
    }

    private static void buildEntityBroadcastNotifyMeNotificationEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBroadcastNotifyMeNotificationEntity = modelBuilder.entity("BroadcastNotifyMeNotificationEntity");
        // Declares four properties: two ints, one string and the long objectBoxId key, which is
        // property 4 and so the lastPropertyId.
        entityBroadcastNotifyMeNotificationEntity.id(5, 3474738277229424221L).lastPropertyId(4, 7141005905455044362L);
        entityBroadcastNotifyMeNotificationEntity.flags(1);
        // broadcastId is a string, while notificationId on the next line is an int.
        entityBroadcastNotifyMeNotificationEntity.property("broadcastId", 9).id(1, 4388613915362582658L);
        entityBroadcastNotifyMeNotificationEntity.property("notificationId", 5).id(2, 6891575946339228034L);
        entityBroadcastNotifyMeNotificationEntity.property("a", 5).id(3, 2320727820640598520L);
        entityBroadcastNotifyMeNotificationEntity.property("objectBoxId", 6).id(4, 7141005905455044362L)
                .flags(1);
        entityBroadcastNotifyMeNotificationEntity.entityDone();
    }

    private static void buildEntityCallUserDataEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityCallUserDataEntity = modelBuilder.entity("CallUserDataEntity");
        // Twelve properties, starting with the same self-assignable id and identifier pair used by
        // BaseDBEntity.
        entityCallUserDataEntity.id(6, 3397982139315174472L).lastPropertyId(12, 5071393909568209676L);
        entityCallUserDataEntity.flags(1);
        entityCallUserDataEntity.property("id", 6).id(1, 4862547152536155793L)
                .flags(129);
        entityCallUserDataEntity.property("identifier", 9).id(2, 6488050259379154988L);
        entityCallUserDataEntity.property("profilePicture", 9).id(3, 8133599993918552710L);
        entityCallUserDataEntity.property("braleliaId", 9).id(4, 933004003093141940L);
        entityCallUserDataEntity.property("fullName", 9).id(5, 2833772083259212575L);
        entityCallUserDataEntity.property("userId", 9).id(6, 4930318434210398710L);
        entityCallUserDataEntity.property("level", 9).id(7, 2572764211278627529L);
        // Type 1 is a boolean. isCelebrity on the next line is the same type.
        entityCallUserDataEntity.property("isBroadcaster", 1).id(8, 4674658128684693553L);
        entityCallUserDataEntity.property("isCelebrity", 1).id(9, 5940863426061655566L);
        // Type 7 is a 32-bit float, used for all three rate columns. FirebaseUser declares
        // chatRate, videoRate and voiceRate with the same type.
        entityCallUserDataEntity.property("chatRate", 7).id(10, 1210575768864350355L);
        entityCallUserDataEntity.property("videoRate", 7).id(11, 4164304385992886285L);
        entityCallUserDataEntity.property("voiceRate", 7).id(12, 5071393909568209676L);
        entityCallUserDataEntity.entityDone();
    }

    private static void buildEntityChatNotificationEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityChatNotificationEntity = modelBuilder.entity("ChatNotificationEntity");
        // Three plain properties plus the objectBoxId key at 4. The messages relation does not
        // count toward lastPropertyId, because relations have their own id sequence.
        entityChatNotificationEntity.id(7, 2448158652131796017L).lastPropertyId(4, 7023287371473726138L);
        entityChatNotificationEntity.flags(1);
        entityChatNotificationEntity.property("title", 9).id(1, 264348314612614334L);
        entityChatNotificationEntity.property("conversationId", 9).id(2, 8667216527618159881L);
        entityChatNotificationEntity.property("notificationId", 5).id(3, 5594761648004264841L);
        entityChatNotificationEntity.property("objectBoxId", 6).id(4, 7023287371473726138L)
                .flags(1);
        // Relation id 1, named messages, is stored apart from the property columns. It links to
        // entity local id 8 with the uid declared by ChatNotificationMessageEntity, so changing
        // either side's id pair breaks the match.
        entityChatNotificationEntity.relation("messages", 1, 8586279924049034419L, 8, 436102640216594608L);
        entityChatNotificationEntity.entityDone();
    }

    private static void buildEntityChatNotificationMessageEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityChatNotificationMessageEntity = modelBuilder.entity("ChatNotificationMessageEntity");
        // Ten properties ending with the objectBoxId key. This id/uid pair is the target of
        // ChatNotificationEntity's messages relation.
        entityChatNotificationMessageEntity.id(8, 436102640216594608L).lastPropertyId(10, 8578339178139601372L);
        entityChatNotificationMessageEntity.flags(1);
        entityChatNotificationMessageEntity.property("conversationId", 9).id(1, 4628956736222998606L);
        entityChatNotificationMessageEntity.property("msgId", 9).id(2, 593746015657568250L);
        entityChatNotificationMessageEntity.property("message", 9).id(3, 8502633715965596844L);
        // date is a type 6 long, and the schema does not fix its unit.
        entityChatNotificationMessageEntity.property("date", 6).id(4, 6496294516355931338L);
        entityChatNotificationMessageEntity.property("userImage", 9).id(5, 2348112386284381407L);
        entityChatNotificationMessageEntity.property("userFullName", 9).id(6, 4752911590347392854L);
        entityChatNotificationMessageEntity.property("userId", 9).id(7, 6171637669084261919L);
        entityChatNotificationMessageEntity.property("type", 9).id(8, 9009505172849376905L);
        // isMine is the only boolean in this entity.
        entityChatNotificationMessageEntity.property("isMine", 1).id(9, 7887705195999718470L);
        entityChatNotificationMessageEntity.property("objectBoxId", 6).id(10, 8578339178139601372L)
                .flags(1);
        entityChatNotificationMessageEntity.entityDone();
    }

    private static void buildEntityConnectionDataEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityConnectionDataEntity = modelBuilder.entity("ConnectionDataEntity");
        // Fourteen properties. Two string columns carry indexes, and the long key comes last at
        // property 14.
        entityConnectionDataEntity.id(9, 5887634420108725429L).lastPropertyId(14, 1530044051609104416L);
        entityConnectionDataEntity.flags(1);
        entityConnectionDataEntity.property("title", 9).id(1, 2612492632861781918L);
        // Flag 2048 builds a hash index on this string, so lookups compare hashes of the value
        // rather than the whole text; this is index id 1.
        entityConnectionDataEntity.property("type", 9).id(2, 237700788829602968L)
                .flags(2048).indexId(1, 8257301258071915659L);
        // The string "id" gets hash index 2 in the same way, while the actual object key is
        // objectBoxId at the end.
        entityConnectionDataEntity.property("id", 9).id(3, 7795299013393601836L)
                .flags(2048).indexId(2, 4998356386119972591L);
        entityConnectionDataEntity.property("subtitle", 9).id(4, 1507651435627762954L);
        entityConnectionDataEntity.property("image", 9).id(5, 3976032615132647785L);
        entityConnectionDataEntity.property("link", 9).id(6, 104147849251474756L);
        // state and braleliaVerified are booleans, while action is an int.
        entityConnectionDataEntity.property("state", 1).id(7, 3265475103362283171L);
        entityConnectionDataEntity.property("braleliaVerified", 1).id(8, 2385080553980859032L);
        entityConnectionDataEntity.property("action", 5).id(9, 9115598257139954784L);
        entityConnectionDataEntity.property("btnTextPositive", 9).id(10, 7767780837759852938L);
        entityConnectionDataEntity.property("btnTextNegative", 9).id(11, 4331044620346209057L);
        entityConnectionDataEntity.property("positiveColor", 9).id(12, 3315477549181093148L);
        entityConnectionDataEntity.property("negativeColor", 9).id(13, 8728757232433217975L);
        entityConnectionDataEntity.property("objectBoxId", 6).id(14, 1530044051609104416L)
                .flags(1);
        entityConnectionDataEntity.entityDone();
    }

    private static void buildEntityConvertBraleliaCoinsEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityConvertBraleliaCoinsEntity = modelBuilder.entity("ConvertBraleliaCoinsEntity");
        // Three float amounts and two message strings, followed by the self-assignable long id at
        // property 6.
        entityConvertBraleliaCoinsEntity.id(10, 3577973323044736158L).lastPropertyId(6, 5791161349587078653L);
        entityConvertBraleliaCoinsEntity.property("minCoinsRequiredMessage", 9).id(1, 6408125886752568206L);
        // availableBraleliaCoins, minCoinsRequired and braleliaCoinRate are all type 7 floats.
        entityConvertBraleliaCoinsEntity.property("availableBraleliaCoins", 7).id(2, 1912133584041845116L);
        entityConvertBraleliaCoinsEntity.property("minCoinsRequired", 7).id(3, 1956297903535312216L);
        entityConvertBraleliaCoinsEntity.property("braleliaCoinRate", 7).id(4, 889641127250774186L);
        entityConvertBraleliaCoinsEntity.property("popupMessage", 9).id(5, 1980171570249190357L);
        entityConvertBraleliaCoinsEntity.property("id", 6).id(6, 5791161349587078653L)
                .flags(129);
        entityConvertBraleliaCoinsEntity.entityDone();
    }

    private static void buildEntityCountryDataEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityCountryDataEntity = modelBuilder.entity("CountryDataEntity");
        entityCountryDataEntity.id(11, 8804834757531801333L).lastPropertyId(4, 4021457332092884721L);
        // The phone code itself is the object id: a long with flags 129. Putting two countries
        // with phone_code 44 leaves one object, because the second put replaces the first. A
        // phone_code of 0 makes the store assign a fresh id instead.
        entityCountryDataEntity.property("phone_code", 6).id(1, 8878708416713080147L)
                .flags(129);
        // country_name, country_code and language_id are stored as strings, unindexed.
        entityCountryDataEntity.property("country_name", 9).id(2, 6265277358354553504L);
        entityCountryDataEntity.property("country_code", 9).id(3, 8031713005755619066L);
        entityCountryDataEntity.property("language_id", 9).id(4, 4021457332092884721L);
        entityCountryDataEntity.entityDone();
    }

    private static void buildEntityFirebaseUser(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityFirebaseUser = modelBuilder.entity("FirebaseUser");
        // objectBoxId is declared first here, so it is property 1, and the string "id" follows at
        // 2. RecentCallEntity and RecentChatEntity link to this entity by name through their
        // userId properties.
        entityFirebaseUser.id(12, 5713690809031874729L).lastPropertyId(13, 247681011404169480L);
        entityFirebaseUser.flags(1);
        // This is a store-assigned key (flag 1 without 128), not the string id on the next line.
        entityFirebaseUser.property("objectBoxId", 6).id(1, 4465848725272674130L)
                .flags(1);
        entityFirebaseUser.property("id", 9).id(2, 3783865320311378656L);
        entityFirebaseUser.property("braleliaId", 9).id(3, 3936261420988649898L);
        entityFirebaseUser.property("chatRate", 7).id(4, 397389027225126442L);
        entityFirebaseUser.property("videoRate", 7).id(5, 7483729376528189621L);
        entityFirebaseUser.property("voiceRate", 7).id(6, 8453107098456452678L);
        // These three boolean switches sit beside the three float rates above, one per channel
        // name.
        entityFirebaseUser.property("chatEnabled", 1).id(7, 4522467261597223404L);
        entityFirebaseUser.property("voiceEnabled", 1).id(8, 1730377021551408667L);
        entityFirebaseUser.property("videoEnabled", 1).id(9, 6322138094147156619L);
        entityFirebaseUser.property("fullName", 9).id(10, 7558512671241849673L);
        entityFirebaseUser.property("picture", 9).id(11, 2759312594497769449L);
        entityFirebaseUser.property("talent", 9).id(12, 2328488168497471961L);
        entityFirebaseUser.property("level", 9).id(13, 247681011404169480L);
        entityFirebaseUser.entityDone();
    }

    private static void buildEntityInstallReferrer(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityInstallReferrer = modelBuilder.entity("InstallReferrer");
        // Nine properties: the shared self-assignable id and identifier pair, then seven strings
        // up to broadcastId at 9.
        entityInstallReferrer.id(13, 341607814264791034L).lastPropertyId(9, 2959272456982804258L);
        entityInstallReferrer.flags(1);
        entityInstallReferrer.property("id", 6).id(1, 83432236945268210L)
                .flags(129);
        entityInstallReferrer.property("identifier", 9).id(2, 3133221189213154546L);
        // utmSource through utmTerm are five separate string columns, unindexed.
        entityInstallReferrer.property("utmSource", 9).id(3, 3222645533024201021L);
        entityInstallReferrer.property("utmMedium", 9).id(4, 8571420290671047048L);
        entityInstallReferrer.property("utmCampaign", 9).id(5, 3793418577003183567L);
        entityInstallReferrer.property("utmContent", 9).id(6, 7027447181954818546L);
        entityInstallReferrer.property("utmTerm", 9).id(7, 6748967956481373951L);
        entityInstallReferrer.property("referredBy", 9).id(8, 4723555937860194675L);
        entityInstallReferrer.property("broadcastId", 9).id(9, 2959272456982804258L);
        entityInstallReferrer.entityDone();
    }

    private static void buildEntityLanguageDataEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityLanguageDataEntity = modelBuilder.entity("LanguageDataEntity");
        entityLanguageDataEntity.id(14, 9151511279307658783L).lastPropertyId(5, 8601234617371176182L);
        // A self-assignable long id, followed by four string columns whose names stand as
        // declared.
        entityLanguageDataEntity.property("id", 6).id(1, 4128581124958291698L)
                .flags(129);
        entityLanguageDataEntity.property("ar", 9).id(2, 1457383637697083786L);
        entityLanguageDataEntity.property("en", 9).id(3, 8849807122353838749L);
        entityLanguageDataEntity.property("es", 9).id(4, 1187288689182155119L);
        entityLanguageDataEntity.property("fr", 9).id(5, 8601234617371176182L);
        entityLanguageDataEntity.entityDone();
    }

    private static void buildEntityMissedCallEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityMissedCallEntity = modelBuilder.entity("MissedCallEntity");
        // Three string columns plus the store-assigned objectBoxId key at property 4.
        entityMissedCallEntity.id(15, 8541642109826964108L).lastPropertyId(4, 4903363404126796182L);
        entityMissedCallEntity.flags(1);
        entityMissedCallEntity.property("userId", 9).id(1, 1656869290470669905L);
        entityMissedCallEntity.property("userFullName", 9).id(2, 6366187897356695320L);
        entityMissedCallEntity.property("type", 9).id(3, 7103238893369056712L);
        entityMissedCallEntity.property("objectBoxId", 6).id(4, 4903363404126796182L)
                .flags(1);
        entityMissedCallEntity.entityDone();
    }

    private static void buildEntityNotificationEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityNotificationEntity = modelBuilder.entity("NotificationEntity");
        // Declares 16 properties. objectId at 15 is the key, but supportPayload at 16 has the
        // highest id, so lastPropertyId records supportPayload.
        entityNotificationEntity.id(16, 3513191045408505877L).lastPropertyId(16, 2166248570474755147L);
        entityNotificationEntity.flags(1);
        // The string "id" is unindexed here, unlike the hashed string ids in the recent-call and
        // recent-chat entities.
        entityNotificationEntity.property("id", 9).id(1, 4711130245505069336L);
        entityNotificationEntity.property("mTitle", 9).id(2, 2587170571831459638L);
        entityNotificationEntity.property("icon", 9).id(3, 1391342388123901896L);
        entityNotificationEntity.property("subtitle", 9).id(4, 6392339808780488818L);
        entityNotificationEntity.property("image", 9).id(5, 3046015424809584379L);
        entityNotificationEntity.property("text", 9).id(6, 8447164070396030862L);
        entityNotificationEntity.property("link", 9).id(7, 6881653298850656030L);
        entityNotificationEntity.property("type", 9).id(8, 6378427513516746109L);
        entityNotificationEntity.property("requestId", 9).id(9, 4592531056348429185L);
        // target, code and notId are ints, while date is a long.
        entityNotificationEntity.property("target", 5).id(10, 2589934325472434520L);
        entityNotificationEntity.property("date", 6).id(11, 6090066965135306105L);
        entityNotificationEntity.property("code", 5).id(12, 4260572880839185106L);
        // isRead is a boolean; supportPayload at property 16 is the other one.
        entityNotificationEntity.property("isRead", 1).id(13, 6874691812693180313L);
        entityNotificationEntity.property("notId", 5).id(14, 1570866388461955965L);
        entityNotificationEntity.property("objectId", 6).id(15, 1656135818490474246L)
                .flags(1);
        entityNotificationEntity.property("supportPayload", 1).id(16, 2166248570474755147L);
        // Relation id 2, named actions, links to entity local id 1, whose uid matches
        // ActionEntity. The actions are therefore stored as separate ActionEntity objects rather
        // than as columns here.
        entityNotificationEntity.relation("actions", 2, 686913622329939315L, 1, 3671172449367447021L);
        entityNotificationEntity.entityDone();
    }

    private static void buildEntityRecentCallEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityRecentCallEntity = modelBuilder.entity("RecentCallEntity");
        // Entity id 17. Eleven properties, of which five carry indexes numbered 3 to 7.
        entityRecentCallEntity.id(17, 49715942317829468L).lastPropertyId(11, 4781094696903641808L);
        entityRecentCallEntity.flags(1);
        // Hash index 3 on the string id.
        entityRecentCallEntity.property("id", 9).id(1, 5277734288045179090L)
                .flags(2048).indexId(3, 638315031040130435L);
        entityRecentCallEntity.property("date", 6).id(2, 1708460972860052104L);
        // Flag 8 is a plain value index, here on a boolean, so queries can filter on visible
        // through index 4.
        entityRecentCallEntity.property("visible", 1).id(3, 5332177521676476252L)
                .flags(8).indexId(4, 5733632813895996788L);
        // type and otherUserId get hash indexes 5 and 6 in the same way as id.
        entityRecentCallEntity.property("type", 9).id(4, 8190206422234262619L)
                .flags(2048).indexId(5, 7974324246618536449L);
        entityRecentCallEntity.property("otherUserId", 9).id(5, 3105271071114851465L)
                .flags(2048).indexId(6, 6153364538316561489L);
        entityRecentCallEntity.property("objectBoxId", 6).id(6, 8008485791733467737L)
                .flags(1);
        // Type 8 is a double, the only one in the schema. duration below is a long.
        entityRecentCallEntity.property("amount", 8).id(7, 2445271421268281131L);
        entityRecentCallEntity.property("status", 9).id(8, 834387377767542160L);
        entityRecentCallEntity.property("duration", 6).id(9, 2340847143338421002L);
        entityRecentCallEntity.property("canPoke", 1).id(10, 8582472045942730232L);
        // Type 11 declares a to-one link. userId holds the target FirebaseUser object's id, and
        // "user" names the link. Flags 1544 are 1024 (virtual, not backed by a plain field) + 512
        // (index skips the value 0, meaning no linked user) + 8 (indexed), giving index 7.
        entityRecentCallEntity.property("userId", "FirebaseUser", "user", 11).id(11, 4781094696903641808L)
                .flags(1544).indexId(7, 3228771904487547904L);
        entityRecentCallEntity.entityDone();
    }

    private static void buildEntityRecentChatEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityRecentChatEntity = modelBuilder.entity("RecentChatEntity");
        // The first six properties match RecentCallEntity in type and flags, with index ids 8 to
        // 11 in place of 3 to 6. Chat-only columns follow.
        entityRecentChatEntity.id(18, 6509834426860729770L).lastPropertyId(14, 7478939718823372543L);
        entityRecentChatEntity.flags(1);
        entityRecentChatEntity.property("id", 9).id(1, 9215665653116791582L)
                .flags(2048).indexId(8, 3598595752978626552L);
        entityRecentChatEntity.property("date", 6).id(2, 5288683743428299618L);
        entityRecentChatEntity.property("visible", 1).id(3, 5947740248767340225L)
                .flags(8).indexId(9, 7164216809257384400L);
        entityRecentChatEntity.property("type", 9).id(4, 4267554473576586755L)
                .flags(2048).indexId(10, 2578273902278675582L);
        entityRecentChatEntity.property("otherUserId", 9).id(5, 6866014001855114363L)
                .flags(2048).indexId(11, 3448512557693529481L);
        entityRecentChatEntity.property("objectBoxId", 6).id(6, 689717439869490861L)
                .flags(1);
        // unreadMessages is an int, and lastDeletedDate is a long.
        entityRecentChatEntity.property("unreadMessages", 5).id(7, 4660148890196689541L);
        entityRecentChatEntity.property("lastMessage", 9).id(8, 4581188649347193655L);
        entityRecentChatEntity.property("lastMessageSender", 9).id(9, 2113933782736168247L);
        entityRecentChatEntity.property("lastMessageStatus", 9).id(10, 55388844813817682L);
        entityRecentChatEntity.property("lastMessageType", 9).id(11, 2038102953615174892L);
        entityRecentChatEntity.property("lastDeletedDate", 6).id(12, 3801362465214243238L);
        // initAmount is a float, while RecentCallEntity's amount is a double.
        entityRecentChatEntity.property("initAmount", 7).id(13, 1839821941680937111L);
        // Same FirebaseUser link as in RecentCallEntity: virtual, indexed and skipping 0. Here it
        // uses index id 12.
        entityRecentChatEntity.property("userId", "FirebaseUser", "user", 11).id(14, 7478939718823372543L)
                .flags(1544).indexId(12, 7215447256021193992L);
        entityRecentChatEntity.entityDone();
    }

    private static void buildEntitySectionDomainEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entitySectionDomainEntity = modelBuilder.entity("SectionDomainEntity");
        // Five properties starting with the shared id and identifier pair, and one outgoing
        // relation to the individual settings.
        entitySectionDomainEntity.id(19, 5960483624749927320L).lastPropertyId(5, 3856270310369366507L);
        entitySectionDomainEntity.flags(1);
        entitySectionDomainEntity.property("id", 6).id(1, 7149158656916109389L)
                .flags(129);
        entitySectionDomainEntity.property("identifier", 9).id(2, 8836700596382505345L);
        entitySectionDomainEntity.property("key", 9).id(3, 5289231617558601322L);
        entitySectionDomainEntity.property("name", 9).id(4, 8160104953940203768L);
        entitySectionDomainEntity.property("type", 9).id(5, 3856270310369366507L);
        // Relation id 3, named settings, links to entity local id 20 with SettingDomainEntity's
        // uid. It is the last relation id that getModel records.
        entitySectionDomainEntity.relation("settings", 3, 3341499527892010184L, 20, 8768007136319295246L);
        entitySectionDomainEntity.entityDone();
    }

    private static void buildEntitySettingDomainEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entitySettingDomainEntity = modelBuilder.entity("SettingDomainEntity");
        // Eight properties. value at 8 is the highest, so lastPropertyId names it.
        entitySettingDomainEntity.id(20, 8768007136319295246L).lastPropertyId(8, 5261681094212335898L);
        entitySettingDomainEntity.flags(1);
        entitySettingDomainEntity.property("id", 6).id(1, 2792450530006630403L)
                .flags(129);
        entitySettingDomainEntity.property("identifier", 9).id(2, 2916856279766659071L);
        entitySettingDomainEntity.property("displayName", 9).id(3, 4619638241429699626L);
        entitySettingDomainEntity.property("link", 9).id(4, 6498133420887814442L);
        entitySettingDomainEntity.property("name", 9).id(5, 7734398633430988920L);
        entitySettingDomainEntity.property("settingType", 9).id(6, 6035963222130847981L);
        entitySettingDomainEntity.property("summary", 9).id(7, 3938482206827697195L);
        // value is the only boolean here; every other column after the id is a string.
        entitySettingDomainEntity.property("value", 1).id(8, 5261681094212335898L);
        entitySettingDomainEntity.entityDone();
    }

    private static void buildEntitySettingsDomainEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entitySettingsDomainEntity = modelBuilder.entity("SettingsDomainEntity");
        // Entity id 21 is the highest entity id, matching lastEntityId in getModel. It has two
        // properties.
        entitySettingsDomainEntity.id(21, 5888792106827370213L).lastPropertyId(2, 3264952818444582091L);
        // Flags 2080 are 2048 (hash index) + 32 (unique). Putting an object whose type string is
        // already held by another object fails instead of adding a second row. This uses index id
        // 13, the last one.
        entitySettingsDomainEntity.property("type", 9).id(1, 6285876966697980966L)
                .flags(2080).indexId(13, 9205558036372800889L);
        // A plain id flag without 128, so the store assigns ids here, unlike the self-assignable
        // ids in the other settings entities.
        entitySettingsDomainEntity.property("id", 6).id(2, 3264952818444582091L)
                .flags(1);
        entitySettingsDomainEntity.entityDone();
    }
}
