package services;

/**
 * Marks an interface that is served by service.ServiceLocator.
 */
public interface Service {
}
