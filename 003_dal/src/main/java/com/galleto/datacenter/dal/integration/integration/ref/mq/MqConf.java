/*
 * Spring bean holding the message-queue settings for sessions, session trials, events and external
 * data: a producer group, topics and tag strings, each injected from a galleto.mq property when
 * the bean is built. Because it is not lazy, the values are resolved at application startup rather
 * than on first use. Getters return the current field value and setters can replace it at runtime;
 * nothing here validates, splits or combines the strings.
 */
package com.galleto.datacenter.dal.integration.integration.ref.mq;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
@Lazy(false)
public class MqConf {

	/**
	 * Only the session settings carry a producer group here; the event and external-data settings
	 * have just a topic and tags.
	 */
	@Value("${galleto.mq.session.producer.group}")
	private String sessionProducerGroup;
	@Value("${galleto.mq.session.topic}")
	private String sessionTopic;
	@Value("${galleto.mq.session.trial.topic}")
	private String sessionTrialTopic;
	@Value("${galleto.mq.event.topic}")
	private String eventTopic;
	@Value("${galleto.mq.event.tags}")
	private String eventTags;
	@Value("${galleto.mq.extdata.topic}")
	private String extDataTopic;
	@Value("${galleto.mq.extdata.tags}")
	private String extDataTags;

	/**
	 * Session and session-trial consumers get their own tag strings, configured apart from the
	 * topics above and kept as the raw property text.
	 */
	@Value("${galleto.mq.session.consumer.tags}")
	private String sessionConsumerTags;

	@Value("${galleto.mq.session.trial.consumer.tags}")
	private String sessionTrialConsumerTags;

	public String getEventTags() {
		return eventTags;
	}

	public void setEventTags(String eventTags) {
		this.eventTags = eventTags;
	}

	public String getExtDataTags() {
		return extDataTags;
	}

	public void setExtDataTags(String extDataTags) {
		this.extDataTags = extDataTags;
	}

	public String getEventTopic() {
		return eventTopic;
	}

	public void setEventTopic(String eventTopic) {
		this.eventTopic = eventTopic;
	}

	public String getExtDataTopic() {
		return extDataTopic;
	}

	public void setExtDataTopic(String extDataTopic) {
		this.extDataTopic = extDataTopic;
	}

	public String getSessionProducerGroup() {
		return sessionProducerGroup;
	}

	public void setSessionProducerGroup(String sessionProducerGroup) {
		this.sessionProducerGroup = sessionProducerGroup;
	}

	public String getSessionTopic() {
		return sessionTopic;
	}

	public void setSessionTopic(String sessionTopic) {
		this.sessionTopic = sessionTopic;
	}

	public String getSessionTrialTopic() {
		return sessionTrialTopic;
	}

	public void setSessionTrialTopic(String sessionTrialTopic) {
		this.sessionTrialTopic = sessionTrialTopic;
	}

	public String getSessionConsumerTags() {
		return sessionConsumerTags;
	}

	public void setSessionConsumerTags(String sessionConsumerTags) {
		this.sessionConsumerTags = sessionConsumerTags;
	}

	public String getSessionTrialConsumerTags() {
		return sessionTrialConsumerTags;
	}

	public void setSessionTrialConsumerTags(String sessionTrialConsumerTags) {
		this.sessionTrialConsumerTags = sessionTrialConsumerTags;
	}




}
