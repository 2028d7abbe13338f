/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.braberel.service;

public class LoginService {
}
