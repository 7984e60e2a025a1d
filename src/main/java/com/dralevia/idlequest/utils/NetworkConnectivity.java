package com.dralevia.idlequest.utils;

/**
 * Network connectivity module, one of the minimal modules in API.
 */
public class NetworkConnectivity {
}
