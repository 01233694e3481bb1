/*
 * Builds the data center's Spring context by scanning the package, loading datacenter.properties
 * and defining beans that need hand wiring. A single Redis cluster client and a single Mongo
 * client are created here and also pushed into static holders, so code built outside the container
 * shares those same connections once these beans exist. Two database wrappers sit on the one Mongo
 * client, and each DAO bean is bound to exactly one wrapper through the dao helper. Open-session
 * consumers are subscribed through one producer bean, and facade beans listed by name are proxied
 * with a logging interceptor and an annotation-driven advisor.
 */
package com.galleto.datacenter;

import com.galleto.datacenter.facade.interceptor.LogParamInterceptor;
import com.galleto.datacenter.facade.mq.MqOpenSessionConsumer;
import com.galleto.datacenter.facade.mq.MqOpenSessionTrialConsumer;
import com.galleto.lang.aop.FacadeCommonInterceptor;
import com.galleto.lang.aop.annotation.FacadeCommonHandler;
import org.springframework.aop.framework.autoproxy.BeanNameAutoProxyCreator;
import org.springframework.aop.support.DefaultPointcutAdvisor;
import org.springframework.aop.support.annotation.AnnotationMatchingPointcut;
import com.ccs.riskengine.standin.RiskEngineStandIn;
import com.galleto.datacenter.common.redis.RedisClusterNodeConfig;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.datacenter.dal.dao.impl.AutoCallListDaoImpl;
import com.galleto.datacenter.dal.dao.impl.BRColDaoImpl;
import com.galleto.datacenter.dal.dao.impl.BRWitListRegisDaoImpl;
import com.galleto.datacenter.dal.dao.impl.BatchTaskRecordDaoImpl;
import com.galleto.datacenter.dal.dao.impl.CallResultDaoImpl;
import com.galleto.datacenter.dal.dao.impl.CreditApplyBindMongoDaoImpl;
import com.galleto.datacenter.dal.dao.impl.CreditRejectCodeMongoDaoImpl;
import com.galleto.datacenter.dal.dao.impl.DataCacheDaoImpl;
import com.galleto.datacenter.dal.dao.impl.DataExtConfMongoDaoImpl;
import com.galleto.datacenter.dal.dao.impl.DataFieldMongoDaoImpl;
import com.galleto.datacenter.dal.dao.impl.DecisionSessionMongoDaoImpl;
import com.galleto.datacenter.dal.dao.impl.DecisionStepMongoDaoImpl;
import com.galleto.datacenter.dal.dao.impl.DefaultValConfDaoImpl;
import com.galleto.datacenter.dal.dao.impl.DevInfoDaoImpl;
import com.galleto.datacenter.dal.dao.impl.EtlDataDaoImpl;
import com.galleto.datacenter.dal.dao.impl.EventDaoImpl;
import com.galleto.datacenter.dal.dao.impl.ExtDataSerialDaoImpl;
import com.galleto.datacenter.dal.dao.impl.GeoColDaoImpl;
import com.galleto.datacenter.dal.dao.impl.KyhLoanRiskDaoImpl;
import com.galleto.datacenter.dal.dao.impl.LoanApplyBindMongoDaoImpl;
import com.galleto.datacenter.dal.dao.impl.RHColDaoImpl;
import com.galleto.datacenter.dal.dao.impl.RedisCacheDaoImpl;
import com.galleto.datacenter.dal.dao.impl.RepayPlanUpdateEventDaoImpl;
import com.galleto.datacenter.dal.dao.impl.RepaySerialEventDaoImpl;
import com.galleto.datacenter.dal.dao.impl.ReportDaoImpl;
import com.galleto.datacenter.dal.dao.impl.SemsetimeDaoImpl;
import com.galleto.datacenter.dal.dao.impl.SemsetimeImgTypeDaoImpl;
import com.galleto.datacenter.dal.dao.impl.SemsetimeOcrRecordDaoImpl;
import com.galleto.datacenter.dal.dao.impl.TagConfDaoImpl;
import com.galleto.datacenter.dal.dao.impl.UserLevCodeDaoImpl;
import com.galleto.datacenter.dal.dao.impl.UserTagDaoImpl;
import com.galleto.datacenter.dal.dao.impl.UserTagHistoryDaoImpl;
import com.galleto.datacenter.dal.dao.impl.VarWrapperDaoImpl;
import com.galleto.datacenter.dal.dao.impl.VqRecordDaoImpl;
import com.galleto.datacenter.dal.dao.impl.WdzxWhiteListDaoImpl;
import com.galleto.datacenter.dal.dao.impl.WoColDaoImpl;
import com.galleto.datacenter.dal.dao.wapper.MongoDbWrapper;
import com.galleto.datacenter.dal.integration.integration.ref.mq.MqConf;
import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;
import com.galleto.datacenter.dal.integration.integration.service.RiskEngineIntegration;
import com.galleto.deploy.standin.DeployIntegrationStandIn;
import com.galleto.dispatch.task.facade.TaskFacade;
import com.galleto.mq.Producer;
import com.galleto.zk.serial.DistributedSerial;
import com.googlecode.asyn4j.service.AsynService;
import com.mongodb.MongoClient;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.tinygroup.beancontainer.BeanContainerFactory;
import org.tinygroup.springbeancontainer.SpringBeanContainer;

import redis.clients.jedis.JedisCluster;

/**
 * 数据中心的Spring配置: 扫描 com.galleto.datacenter, 读取 datacenter.properties, 并定义无注解的bean
 */
@Configuration
@ComponentScan("com.galleto.datacenter")
@PropertySource("classpath:datacenter.properties")
public class DataCenterConfig {

    /**
     * Only used by initBeanContainer, which binds the external bean container factory to this
     * context after injection.
     */
    @Autowired
    private ApplicationContext applicationContext;

    @Bean
    public static PropertySourcesPlaceholderConfigurer propertyConfigurer() {
        // Declared static because it is a BeanFactoryPostProcessor: a static factory method lets
        // Spring register it without instantiating this configuration class early, so the ${...}
        // placeholders in the @Value parameters below still get resolved.
        return new PropertySourcesPlaceholderConfigurer();
    }

    /**
     * tinygroup 的 BeanContainerFactory 接到本上下文: M12 经它按名称取 creditRejectCodeMongoDao
     */
    @PostConstruct
    public void initBeanContainer() {
        // The factory holds static state, so it is reset before binding; otherwise name lookups
        // through it could keep resolving against a container registered by an earlier context in
        // the same class loader.
        BeanContainerFactory.destroy();
        // Must run after applicationContext is injected, which @PostConstruct guarantees; name
        // lookups through the factory fail before this point.
        BeanContainerFactory.initBeanContainer(SpringBeanContainer.class, applicationContext);
    }

    @Bean(name = "zkSerial")
    public DistributedSerial zkSerial() {
        return new DistributedSerial();
    }

    @Bean
    public RedisClusterNodeConfig redisClusterNodeConfig(@Value("${risk.redis.ips}") String riskRedisIps) {
        // risk.redis.ips has no default in the @Value expression, so with the placeholder
        // configurer above a missing property fails context startup rather than yielding null.
        RedisClusterNodeConfig config = new RedisClusterNodeConfig();
        config.setRiskRedisIps(riskRedisIps);
        return config;
    }

    /**
     * 唯一的redis集群连接, 也交给非spring创建的 RedisCacheDaoImpl 使用
     */
    @Bean(destroyMethod = "close")
    public JedisCluster jedisCluster(RedisClusterNodeConfig redisClusterNodeConfig) {
        // The node set comes from listNode() on the config built just above; destroyMethod close
        // releases the cluster connections on context shutdown.
        JedisCluster jedisCluster = new JedisCluster(redisClusterNodeConfig.listNode());
        // The static setter is how RedisCacheDaoImpl instances not built by Spring reach this
        // client, so they depend on this bean having been created before they are used.
        RedisCacheDaoImpl.setJedisCluster(jedisCluster);
        return jedisCluster;
    }

    // ------------------------------------ mongo ------------------------------------

    /**
     * 唯一的mongo连接, 也交给非spring代码使用的 MongoUtil
     */
    @Bean(destroyMethod = "close")
    public MongoClient mongoClient(@Value("${mongo.host}") String host, @Value("${mongo.port}") int port) {
        // mongo.port is bound as an int, so a non-numeric value fails at startup; the driver
        // client is pooled and shared by every wrapper and DAO below.
        MongoClient mongoClient = new MongoClient(host, port);
        // MongoUtil gets the same instance, so closing the context on shutdown also closes the
        // client MongoUtil hands out.
        MongoUtil.getInstance().setMongoClient(mongoClient);
        return mongoClient;
    }

    /**
     * datacore 库: 事件、会话及其余数据
     */
    @Bean
    public MongoDbWrapper mongoDbWrapper(MongoClient mongoClient, @Value("${mongo.db}") String dbName) {
        // Both wrappers share one MongoClient and differ only in the database name, which here
        // comes from mongo.db.
        return new MongoDbWrapper(mongoClient, dbName);
    }

    /**
     * datacore_three 库: 内部交叉验证从这里读的三方白名单与人脸记录
     */
    @Bean
    public MongoDbWrapper threeMongoDbWrapper(MongoClient mongoClient, @Value("${mongo.db.three}") String dbName) {
        // Being a second bean of the same type, it makes every MongoDbWrapper injection point
        // ambiguous by type, which is why each DAO method names its wrapper with @Qualifier.
        return new MongoDbWrapper(mongoClient, dbName);
    }

    /**
     * Sets the wrapper on a freshly created DAO and returns that same instance; the generic return
     * keeps the concrete Impl type, so each bean is registered under its implementation class and
     * all of its interfaces.
     */
    private <T extends AbstractMongoDao<?>> T dao(T dao, MongoDbWrapper wrapper) {
        dao.setMongoDbWrapper(wrapper);
        return dao;
    }

    // 事件: 未限定名称的 EventDao 字段都取 collectEventMongoDao
    @Bean
    @Primary
    public EventDaoImpl collectEventMongoDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        // Three EventDaoImpl beans exist with identical wiring; @Primary decides unqualified
        // injection here, and Spring prefers a primary candidate even over a field whose name
        // matches another bean.
        return dao(new EventDaoImpl(), wrapper);
    }

    @Bean
    public EventDaoImpl cardBindMongoDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new EventDaoImpl(), wrapper);
    }

    @Bean
    public EventDaoImpl clientRelationBindMongoDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new EventDaoImpl(), wrapper);
    }

    @Bean
    public LoanApplyBindMongoDaoImpl loanApplyBindMongoDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new LoanApplyBindMongoDaoImpl(), wrapper);
    }

    @Bean
    public CreditApplyBindMongoDaoImpl creditApplyBindMongoDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new CreditApplyBindMongoDaoImpl(), wrapper);
    }

    @Bean
    public RepayPlanUpdateEventDaoImpl repayPlanUpdateEventDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new RepayPlanUpdateEventDaoImpl(), wrapper);
    }

    @Bean
    public RepaySerialEventDaoImpl repaySerialEventDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new RepaySerialEventDaoImpl(), wrapper);
    }

    @Bean
    public DevInfoDaoImpl devInfoDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new DevInfoDaoImpl(), wrapper);
    }

    // 会话
    @Bean
    public DecisionSessionMongoDaoImpl decisionSessionMongoDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new DecisionSessionMongoDaoImpl(), wrapper);
    }

    @Bean
    public DecisionStepMongoDaoImpl decisionStepMongoDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new DecisionStepMongoDaoImpl(), wrapper);
    }

    @Bean
    public VarWrapperDaoImpl varWrapperDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new VarWrapperDaoImpl(), wrapper);
    }

    // 三方数据调用流水 (ExtSerialHandler)
    @Bean
    public ExtDataSerialDaoImpl extDataSerialDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new ExtDataSerialDaoImpl(), wrapper);
    }

    @Bean
    public DataCacheDaoImpl dataCacheDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new DataCacheDaoImpl(), wrapper);
    }

    // 配置
    @Bean
    public CreditRejectCodeMongoDaoImpl creditRejectCodeMongoDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        // The bean name matters beyond type injection: it is looked up by this exact name through
        // the bean container factory, so renaming the method breaks that lookup.
        return dao(new CreditRejectCodeMongoDaoImpl(), wrapper);
    }

    @Bean
    public DataExtConfMongoDaoImpl dataExtConfMongoDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new DataExtConfMongoDaoImpl(), wrapper);
    }

    @Bean
    public DataFieldMongoDaoImpl dataFieldMongoDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new DataFieldMongoDaoImpl(), wrapper);
    }

    @Bean
    public DefaultValConfDaoImpl defaultValConfDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new DefaultValConfDaoImpl(), wrapper);
    }

    @Bean
    public TagConfDaoImpl tagConfDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new TagConfDaoImpl(), wrapper);
    }

    // 外呼、标签、跑批、报表及其他
    @Bean
    public AutoCallListDaoImpl autoCallListDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new AutoCallListDaoImpl(), wrapper);
    }

    @Bean
    public CallResultDaoImpl callResultDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new CallResultDaoImpl(), wrapper);
    }

    @Bean
    public UserTagDaoImpl userTagDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new UserTagDaoImpl(), wrapper);
    }

    @Bean
    public UserTagHistoryDaoImpl userTagHistoryDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new UserTagHistoryDaoImpl(), wrapper);
    }

    @Bean
    public UserLevCodeDaoImpl userLevCodeDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new UserLevCodeDaoImpl(), wrapper);
    }

    @Bean
    public BatchTaskRecordDaoImpl batchTaskRecordDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new BatchTaskRecordDaoImpl(), wrapper);
    }

    @Bean
    public ReportDaoImpl reportDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new ReportDaoImpl(), wrapper);
    }

    @Bean
    public EtlDataDaoImpl etlDataDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new EtlDataDaoImpl(), wrapper);
    }

    @Bean
    public KyhLoanRiskDaoImpl kyhLoanRiskDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new KyhLoanRiskDaoImpl(), wrapper);
    }

    @Bean
    public VqRecordDaoImpl vqRecordDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new VqRecordDaoImpl(), wrapper);
    }

    @Bean
    public SemsetimeOcrRecordDaoImpl semsetimeOcrRecordDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new SemsetimeOcrRecordDaoImpl(), wrapper);
    }

    @Bean
    public SemsetimeImgTypeDaoImpl semsetimeImgTypeDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new SemsetimeImgTypeDaoImpl(), wrapper);
    }

    @Bean
    public BRWitListRegisDaoImpl brWitListRegisDao(@Qualifier("mongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new BRWitListRegisDaoImpl(), wrapper);
    }

    // datacore_three 中的白名单与人脸记录
    @Bean
    public SemsetimeDaoImpl semsetimeDao(@Qualifier("threeMongoDbWrapper") MongoDbWrapper wrapper) {
        // These six DAOs are bound to threeMongoDbWrapper, the mongo.db.three database; switching
        // one to mongoDbWrapper would make it read and write the other database with no error.
        return dao(new SemsetimeDaoImpl(), wrapper);
    }

    @Bean
    public GeoColDaoImpl geoColDao(@Qualifier("threeMongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new GeoColDaoImpl(), wrapper);
    }

    @Bean
    public WoColDaoImpl woColDao(@Qualifier("threeMongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new WoColDaoImpl(), wrapper);
    }

    @Bean
    public BRColDaoImpl brColDao(@Qualifier("threeMongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new BRColDaoImpl(), wrapper);
    }

    @Bean
    public WdzxWhiteListDaoImpl wdzxWhiteListDao(@Qualifier("threeMongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new WdzxWhiteListDaoImpl(), wrapper);
    }

    @Bean
    public RHColDaoImpl rhColDao(@Qualifier("threeMongoDbWrapper") MongoDbWrapper wrapper) {
        return dao(new RHColDaoImpl(), wrapper);
    }

    // ------------------------------------ 外部系统 ------------------------------------

    /**
     * 配置中心
     */
    @Bean(name = "deployIntegration")
    public DeployIntegration deployIntegration() {
        // The explicit name equals the default method-derived name; consumers see the object only
        // through the DeployIntegration type.
        return new DeployIntegrationStandIn();
    }

    /**
     * 决策引擎
     */
    @Bean
    public RiskEngineIntegration riskEngineIntegration() {
        return new RiskEngineStandIn();
    }

    /**
     * 会话开启消息的生产者, 消费者由订阅加入
     */
    @Bean(name = "openSessionProducer", destroyMethod = "shutdown")
    public Producer openSessionProducer(MqConf mqConf) {
        // The producer group comes from MqConf; context shutdown calls shutdown() on it, and both
        // consumer beans below subscribe through this same instance.
        return new Producer(mqConf.getSessionProducerGroup());
    }

    /**
     * 异步任务
     */
    @Bean(destroyMethod = "close")
    public AsynService asynService(@Value("${asyn.work.threads}") int threads) {
        // asyn.work.threads sets the worker thread count and must parse as an int; close is called
        // on context shutdown.
        return new AsynService(threads);
    }

    /**
     * 调度中心的补偿任务服务
     */
    @Bean
    public TaskFacade compensateTaskFacade() {
        // The object is not constructed here but obtained from the service proxy utility; Spring
        // only registers it, and no destroy method is declared for it.
        return TinyServiceProxyUtil.getServiceBean(TaskFacade.class);
    }

    // ------------------------------------ 会话开启消息的消费 ------------------------------------

    /**
     * 会话开启消息的消费者, 订阅 MqConf 的会话主题与标签
     */
    @Bean
    public MqOpenSessionConsumer mqOpenSessionConsumer(@Qualifier("openSessionProducer") Producer producer, MqConf mqConf) {
        // The consumer is built with new, and the subscription is made as a side effect while this
        // bean is created during context refresh, not when the context finishes starting.
        MqOpenSessionConsumer consumer = new MqOpenSessionConsumer();
        // The @Qualifier selects the producer by name; topic and tags both come from MqConf, so
        // changing either there changes what this consumer receives.
        producer.subscribe(mqConf.getSessionTopic(), mqConf.getSessionConsumerTags(), consumer);
        return consumer;
    }

    /**
     * 试运行会话开启消息的消费者
     */
    @Bean
    public MqOpenSessionTrialConsumer mqOpenSessionTrialConsumer(@Qualifier("openSessionProducer") Producer producer, MqConf mqConf) {
        // Subscribed on the same producer as the regular consumer but with the trial topic and
        // trial tags, so the two message streams reach separate consumer classes.
        MqOpenSessionTrialConsumer consumer = new MqOpenSessionTrialConsumer();
        producer.subscribe(mqConf.getSessionTrialTopic(), mqConf.getSessionTrialConsumerTags(), consumer);
        return consumer;
    }

    // ------------------------------------ facade 切面 ------------------------------------

    /**
     * facade 调用日志
     */
    @Bean
    public LogParamInterceptor logParamInterceptor() {
        // The bean name logParamInterceptor is referenced as a string in facadeProxyCreator, so
        // renaming this method silently drops logging from every facade.
        return new LogParamInterceptor();
    }

    /**
     * @FacadeCommonHandler: 请求上下文、请求参数校验、异常转为失败响应
     */
    @Bean
    public DefaultPointcutAdvisor facadeCommonAdvisor() {
        // forMethodAnnotation matches only methods carrying @FacadeCommonHandler, not classes
        // annotated with it, so an unannotated method on a proxied facade passes through without
        // this interceptor.
        return new DefaultPointcutAdvisor(AnnotationMatchingPointcut.forMethodAnnotation(FacadeCommonHandler.class),
                new FacadeCommonInterceptor());
    }

    /**
     * 对外的 facade bean 套上调用日志与 @FacadeCommonHandler 切面
     */
    @Bean
    public static BeanNameAutoProxyCreator facadeProxyCreator() {
        // Static because it is a BeanPostProcessor; a static method lets Spring register it before
        // the other beans are created, so the listed facades are proxied when they are
        // instantiated.
        BeanNameAutoProxyCreator creator = new BeanNameAutoProxyCreator();
        // Names must match the facade bean names exactly; a facade whose bean name is missing from
        // this list gets neither logging nor the common handler, and no wildcard patterns are used
        // here.
        creator.setBeanNames("sessionFacade", "dataCenterCompensateFacade", "calculateEventFacade", "collectEventFacade",
                "eventFacade", "devInfoFacade", "autoCallFacade", "semsetimeFacade", "tagFacade", "vqFacade",
                "witeListFacade", "zmxyAuthFacede", "reportViewFacade", "sessionViewFacade");
        // Interceptors apply in listed order with the first outermost, so the logging interceptor
        // wraps the common advisor and sees the result after that advisor has handled the call.
        creator.setInterceptorNames("logParamInterceptor", "facadeCommonAdvisor");
        return creator;
    }
}
