package org.galsavik.telemedicine.templates.core

/** An event of the consultation screen for its host (OnParticipantIconClicked, OnLeaveParticipant). */
interface LorlaNiaHealthCareEvent
