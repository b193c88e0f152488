package services;

/**
 * Marks a component interface that start-up modules register with service.ServiceLocator.
 */
public interface ServiceComponent {
}
